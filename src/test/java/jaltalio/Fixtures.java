package jaltalio;

import java.util.Set;
import java.util.TreeSet;

// Small builders and a counting monitor shared by the tests.
final class Fixtures {
   static final class Counter implements ProgressMonitor {
      int done;
      int expected;

      public void step() {
         ++this.done;
      }

      public void advance(int units) {
         this.done += units;
      }

      public void addWork(int units) {
         this.expected += units;
      }
   }

   // Each pair as "left=right".
   static Set<String> pairs(MatchResult result) {
      Set<String> names = new TreeSet<>();
      for(Object pair : result) {
         names.add(((Match)pair).getLeft().getName() + "=" + ((Match)pair).getRight().getName());
      }

      return names;
   }

   static Block block(String name, int in, int out) {
      return (Block)new Block(name).set("Ports", new ArrayValue(in, out));
   }

   static Subchart state(String name, int x, int y) {
      return (Subchart)new Subchart(name).set("Position", new Geometry(name, x, y));
   }

   static BlockComponent component(String name, String kind) {
      BlockComponent component = new BlockComponent(name);
      if(kind != null) {
         component.set("Kind", new Value(kind));
      }

      return component;
   }

   // A chart with states Idle -> Run -> Stop, Run -> j1, a named line, a signal and a port; Run
   // holds Fast. extra is a state only this side has.
   static Chart chart(String stop, String extra) {
      Chart chart = new Chart("Logic", new Subchart("root"));
      Subchart idle = state("Idle", 10, 10);
      Subchart run = state("Run", 60, 10);
      run.add(state("Fast", 70, 20));
      Subchart end = state(stop, 110, 10);
      Junction junction = new Junction("j1");
      chart.add(idle).add(run).add(end).add(junction);
      chart.add(new Line("go", idle, run).set("Name", new Value("go")));
      chart.add(new Line("halt", run, end)).add(new Line("back", run, junction));
      chart.add(new Signal("speed")).add(new Port("trigger", "in"));
      chart.add(component("Mode", "primary"));
      if(extra != null) {
         chart.add(state(extra, 300, 300));
      }

      return chart;
   }
}
