/*
 * Builds two versions of a small model in code, runs the comparisons on them and prints the pairs
 * each one finds. The right version renames a block, a state and a graphical port signal, and
 * moves a shape.
 */
package jaltalio;


/**
 * Example is also the progress monitor handed to every comparison in main, so the totals printed
 * at the end add up the work of all six runs.
 */
public class Example implements ProgressMonitor {
   private int done = 0;
   /**
    * Grows only through addWork, apart from done, so the two totals can differ.
    */
   private int expected = 0;

   @Override
   public void step() {
      ++this.done;
   }

   @Override
   public void advance(int units) {
      // Adds a batch of units at once, where step adds one.
      this.done += units;
   }

   @Override
   public void addWork(int units) {
      this.expected += units;
   }

   public static void main(String[] args) {
      // Each comparison below gets its own new Options, so pairs that one run registers through
      // MatchPair.attach are not seen by the next run.
      Example monitor = new Example();
      SystemModel left = system(false);
      SystemModel right = system(true);
      print("SystemComparison", new SystemComparison(left, right, new Options()).compare(monitor));
      print("ConfigurationDiff", new ConfigurationDiff(left, right, new Options()).compare(monitor));
      // Both versions are split by their first top system, Controller; the strict rules and the
      // link rules go in as two separate arguments.
      print("DiffRunner", DiffRunner.run(SubsystemDiff.subsystems(top(left).getContent()), SubsystemDiff.subsystems(top(right).getContent()), new StrictRules(), new LinkRules(), new Options(), monitor));
      print("ModelDiff", new ModelDiff(model(false), model(true), new Options()).compare(monitor));
      // Relies on both versions having a Block child named Logic; only the chart's states are
      // renamed, not this block.
      Chart leftChart = ((Block)top(left).getChild("Logic")).getChart();
      Chart rightChart = ((Block)top(right).getChild("Logic")).getChart();
      print("ChartDiff", new ChartDiff(leftChart, rightChart, new Options()).compare(monitor));
      print("ChartComparison", new ChartComparison(leftChart, rightChart, new Options()).compare(monitor));
      System.out.println("Work counted: " + monitor.done + " units done, " + monitor.expected + " more expected while extending matches");
   }

   private static void print(String title, MatchResult result) {
      System.out.println(title + ": " + result.size() + " pairs");
      for(CandidatePair pair : (Iterable<CandidatePair>)result) {
         // Names are padded to 12 columns and the score is shown with two decimals, so a score of
         // 0.75 prints as 0.75.
         System.out.printf("  %-12s %-12s %.2f%n", pair.getLeft().getName(), pair.getRight().getName(), pair.getScore());
      }
   }

   private static Subsystem top(SystemModel model) {
      // Takes the first top system; each built model holds only Controller.
      return (Subsystem)model.topSystems.iterator().next();
   }

   private static SystemModel system(boolean changed) {
      // With changed set, Gain becomes Amplifier and the signal y becomes Y, and the other parts
      // are built the same way.
      SystemModel model = new SystemModel("plant");
      model.section = (Section)new Section("Config").set("Kind", new Value("Root")).add(configSet());
      model.info = (ModelInfo)new ModelInfo("Info").set("Kind", new Value("Info")).add(new ConfigSet("Description").add(new SectionNode("Author")));
      model.settings = (ParamDefaults)new ParamDefaults("Defaults").add(new SectionNode("Gain").set("Value", new Value("1")));
      model.nested.add(new SectionNode("Notes"));
      Subsystem controller = (Subsystem)new Subsystem("Controller").set("Ports", new ArrayValue(1, 1));
      Block filter = block("Filter");
      Block gain = block(changed?"Amplifier":"Gain");
      Block logic = block("Logic");
      logic.chart = chart(changed);
      // Creating each Line already adds it to the lines of both of its ends; adding it to
      // controller also makes it a child.
      controller.add(filter).add(gain).add(logic).add(new Line("l1", filter, gain)).add(new Line("l2", gain, logic));
      model.topSystems.add(controller);
      // The path is built from the block's current name, so it reads plant/Controller/Gain on the
      // left and plant/Controller/Amplifier on the right.
      GraphicalPort port = (GraphicalPort)new GraphicalPort("Out1").set("FullBlockPath", new Value("plant/Controller/" + gain.getName())).set("SignalName", new Value(changed?"Y":"y"));
      port.block = gain;
      // Port and block refer to each other; GraphicalInterface.getBlockPorts keeps only the ports
      // whose block is set.
      gain.graphicalPort = port;
      model.graphicalInterface = (GraphicalInterface)new GraphicalInterface("Interface").add(port);
      return model;
   }

   private static Block block(String name) {
      // Every block gets a Ports value of one input and one output, whose text is [1, 1].
      return (Block)new Block(name).set("Ports", new ArrayValue(1, 1));
   }

   private static ConfigSet configSet() {
      Port input = new Port("In1", "in");
      input.add(new SectionNode("Width").set("Value", new NumberValue(1)));
      Section components = (Section)new Section("Blocks").set("Kind", new Value("Components")).add(input);
      Port source = new Port("Source", "out");
      components.add(source);
      // The wire runs from source to input, and constructing it adds it to the lines of both
      // ports.
      components.add(new Line("wire", source, input).set("PortIndex", new NumberValue(1)));
      return (ConfigSet)new ConfigSet("Solver").add(new SectionNode("StopTime")).add(components);
   }

   private static Chart chart(boolean changed) {
      Chart chart = new Chart("Logic", new Subchart("root"));
      Subchart idle = state("Idle", 10, 10);
      Subchart run = state("Run", 60, 10);
      run.add(state("Fast", 70, 20));
      // Stop becomes Stopped on the right, while Run and its nested Fast state keep their names.
      Subchart stop = state(changed?"Stopped":"Stop", 110, 10);
      Junction junction = new Junction("j1");
      chart.add(idle).add(run).add(stop).add(junction);
      chart.add(new Line("go", idle, run).set("Name", new Value("go")));
      chart.add(new Line("halt", run, stop)).add(new Line("back", run, junction));
      chart.add(new Signal("speed")).add(new Port("trigger", "in"));
      chart.add(new BlockComponent("Mode").set("Kind", new Value("primary")));
      chart.add(new BlockComponent("Limit").set("Kind", new Value("secondary")));
      // Note has no Kind, so it is neither primary nor secondary.
      chart.add(new BlockComponent("Note"));
      Subsystem host = new Subsystem("Host");
      host.add(new Connector("c1", "key1")).add(block("Inner"));
      chart.subsystem = host;
      Block sub = new Block("Sub");
      sub.subsystem = (Subsystem)new Subsystem("SubImpl").add(block("Worker"));
      chart.add(sub);
      return chart;
   }

   private static Subchart state(String name, int x, int y) {
      // The position is a Geometry named after the state, so two states at the same coordinates
      // still have unequal positions.
      return (Subchart)new Subchart(name).set("Position", new Geometry(name, x, y));
   }

   private static Model model(boolean changed) {
      Model model = new Model("Panel");
      // Display is primary, so Model.getFirstKind returns it; Knob has no Kind and falls to
      // getSecondKind; Frame is the third kind.
      model.add(new BlockComponent("Display").set("Kind", new Value("primary")).set("Label", new Value("Speed display")));
      // Only the label differs here, Speed knobs against Speed knob; getLabel returns it in place
      // of the name.
      model.add(new BlockComponent("Knob").set("Label", new Value(changed?"Speed knob":"Speed knobs")));
      // The frame's last coordinate changes from 50 to 55.
      model.add(new Geometry("Frame", 0, 0, 100, changed?55:50));
      return model;
   }
}
