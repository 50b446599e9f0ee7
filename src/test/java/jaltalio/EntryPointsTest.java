/*
 * Drives each comparison entry point once on small models built in code, and checks the set of
 * pairs that comes back. The static builders system and configured make two models that differ in
 * chosen places, so a test can assert both which pairs appear and which one-sided parts stay
 * unpaired. The parse helper turns an XML string into a StructValue for the value tests, and
 * ValuesAndComparisonsTest reuses both parse and configured. Every comparison reports to the one
 * Counter field as its progress monitor. Results are reduced to sorted left=right strings through
 * Fixtures.pairs, so the assertions compare plain sets of names.
 */
package jaltalio;

import static jaltalio.Fixtures.block;
import static jaltalio.Fixtures.chart;
import static jaltalio.Fixtures.component;
import static jaltalio.Fixtures.pairs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

// One test per entry point, on two small models built in code.
class EntryPointsTest {
   /**
    * JUnit Jupiter creates a fresh test instance for each test method by default, so this counter
    * starts from zero in every test; the expected-work check in iterativeMatcherSpreadsAlongLines
    * depends on that.
    */
   private final Fixtures.Counter monitor = new Fixtures.Counter();

   /**
    * The Controller subsystem holds Filter, wired by a Line into a block named by gain. Passing
    * extra adds an Extra block with two inputs and a SumDefaults node, so those exist on one side
    * only.
    */
   static SystemModel system(String gain, boolean extra) {
      SystemModel model = new SystemModel("plant");
      model.section = (Section)new Section("Config").set("Kind", new Value("Root")).add(new ConfigSet("Solver").add(new SectionNode("StopTime")));
      model.info = (ModelInfo)new ModelInfo("Info").set("Kind", new Value("Info"));
      model.settings = (ParamDefaults)new ParamDefaults("Defaults").add(new SectionNode("GainDefaults"));
      Subsystem controller = (Subsystem)new Subsystem("Controller").set("Ports", new ArrayValue(1, 1));
      Block filter = block("Filter", 1, 1);
      Block gainBlock = block(gain, 1, 1);
      controller.add(filter).add(gainBlock).add(new Line("l1", filter, gainBlock));
      if(extra) {
         controller.add(block("Extra", 2, 1));
         model.settings.add(new SectionNode("SumDefaults"));
      }

      model.topSystems.add(controller);
      // The port's FullBlockPath is built from the gain name, so renaming the block on one side
      // also changes this path.
      GraphicalPort port = (GraphicalPort)new GraphicalPort("Out1").set("FullBlockPath", new Value("plant/Controller/" + gain));
      // The port and the gain block are linked both ways here, port to block and block to port.
      port.block = gainBlock;
      gainBlock.graphicalPort = port;
      model.graphicalInterface = (GraphicalInterface)new GraphicalInterface("Interface").add(port);
      return model;
   }

   @Test
   void systemComparisonPairsEveryStep() {
      SystemModel left = system("Gain", false);
      SystemModel right = system("Amplifier", true);
      // Both sides get the same firstPart, so a Head=Head pair shows that the comparison also
      // visits that part.
      left.firstPart = new SectionNode("Head");
      right.firstPart = new SectionNode("Head");
      Set<String> found = pairs(new SystemComparison(left, right, new Options()).compare(this.monitor));
      // Gain=Amplifier is expected even though the two names differ; every other expected pair has
      // the same name on both sides.
      assertTrue(found.containsAll(Arrays.asList("Head=Head", "Info=Info", "Defaults=Defaults", "GainDefaults=GainDefaults", "Solver=Solver", "Controller=Controller", "Filter=Filter", "Gain=Amplifier", "Interface=Interface", "Out1=Out1")), found.toString());
      // Extra and SumDefaults exist only on the right, so no pair may mention them.
      assertFalse(found.toString().contains("Extra") || found.toString().contains("Sum"), found.toString());
   }

   @Test
   void modelDiffPairsItemsOfEachKind() {
      // The panels differ in three ways: a Label (Speed knobs against Speed knob), Frame's height
      // (50 against 55), and a Badge that only the right panel has. The exact set expects the
      // near-equal items to pair and Badge to stay out.
      Model left = (Model)new Model("Panel").add(component("Display", "primary")).add(component("Knob", null).set("Label", new Value("Speed knobs"))).add(new Geometry("Frame", 0, 0, 100, 50));
      Model right = (Model)new Model("Panel").add(component("Display", "primary")).add(component("Knob", null).set("Label", new Value("Speed knob"))).add(new Geometry("Frame", 0, 0, 100, 55)).add(new Geometry("Badge", 500, 500, 10, 10));
      assertEquals(Set.of("Panel=Panel", "Display=Display", "Knob=Knob", "Frame=Frame"), pairs(new ModelDiff(left, right, new Options()).compare(this.monitor)));
   }

   @Test
   void chartDiffPairsChartsAndSubsystemsBehindBlocks() {
      Chart left = chart("Stop", null);
      Chart right = chart("Stopped", "Extra");
      // Each chart gets a Sub block whose subsystem holds Worker. The Sub=Sub and Worker=Worker
      // pairs then show that the diff goes through a block into the subsystem behind it.
      for(Chart chart : new Chart[]{left, right}) {
         Block sub = new Block("Sub");
         sub.subsystem = (Subsystem)new Subsystem("SubImpl").add(block("Worker", 1, 1));
         chart.add(sub);
      }

      Set<String> found = pairs(new ChartDiff(left, right, new Options()).compare(this.monitor));
      // The names come from Fixtures.chart: Stop against Stopped is the renamed end state, and
      // Extra is a state only the right chart has.
      assertTrue(found.containsAll(Arrays.asList("Logic=Logic", "root=root", "Stop=Stopped", "Fast=Fast", "j1=j1", "go=go", "Sub=Sub", "Worker=Worker")), found.toString());
      assertFalse(found.toString().contains("Extra"), found.toString());
   }

   @Test
   void chartComparisonPairsConnectorsByKey() {
      Chart left = chart("Stop", null);
      Chart right = chart("Stop", null);
      // c1 and renamed share key k1 and are expected to pair despite their names. The two c2
      // connectors have keys k2 and k3 and must not pair, so an equal name alone is not enough.
      left.subsystem = (Subsystem)new Subsystem("Host").add(new Connector("c1", "k1")).add(new Connector("c2", "k2"));
      right.subsystem = (Subsystem)new Subsystem("Host").add(new Connector("renamed", "k1")).add(new Connector("c2", "k3"));
      Set<String> found = pairs(new ChartComparison(left, right, new Options()).compare(this.monitor));
      assertTrue(found.containsAll(Arrays.asList("Logic=Logic", "Host=Host", "c1=renamed", "Idle=Idle")), found.toString());
      assertFalse(found.contains("c2=c2"), found.toString());
   }

   @Test
   void subchartComparisonSpreadsFromSeedsAndDescends() {
      // With no extra state on either side, every state, signal, port, component and line of the
      // fixture chart is expected to pair, including the renamed end state.
      Set<String> found = pairs(new SubchartComparison(chart("Stop", null), chart("Stopped", null), new Options()).compare(this.monitor));
      assertTrue(found.containsAll(Arrays.asList("Idle=Idle", "Run=Run", "Stop=Stopped", "Fast=Fast", "speed=speed", "trigger=trigger", "Mode=Mode", "halt=halt", "back=back")), found.toString());
   }

   /**
    * The Blocks section holds two ports joined by a wire, and In1 carries a Width node. Passing
    * extraPort adds Out9, so that port has no partner on the other side.
    */
   static SystemModel configured(boolean extraPort) {
      Port input = new Port("In1", "in");
      input.add(new SectionNode("Width").set("Value", new NumberValue(1)));
      Port source = new Port("Source", "out");
      Section blocks = (Section)new Section("Blocks").set("Kind", new Value("Components")).add(input).add(source);
      blocks.add(new Line("wire", source, input).set("PortIndex", new NumberValue(1)));
      if(extraPort) {
         blocks.add(new Port("Out9", "out9"));
      }

      SystemModel model = new SystemModel("plant");
      model.section = (Section)new Section("Config").add(new ConfigSet("Solver").add(new SectionNode("StopTime")).add(blocks));
      return model;
   }

   @Test
   void configurationDiffDescendsIntoComponents() {
      Set<String> found = pairs(new ConfigurationDiff(configured(false), configured(true), new Options()).compare(this.monitor));
      // The exact set reaches the ports, the wire, and the Width node inside In1, and pairs Config
      // itself, but it holds nothing for Out9.
      assertEquals(Set.of("Solver=Solver", "Blocks=Blocks", "In1=In1", "Source=Source", "wire=wire", "Width=Width", "Config=Config"), found);
   }

   @Test
   void listDiffPairsSimilarItems() {
      ArrayList left = new ArrayList(Arrays.asList(new SectionNode("Alpha"), new SectionNode("Beta")));
      ArrayList right = new ArrayList(Arrays.asList(new SectionNode("Beta"), new SectionNode("Gamma")));
      // Alpha and Gamma have no same-named item on the other side, so only Beta pairs. Beta sits
      // at a different index in each list, so list position does not decide the pair.
      assertEquals(Set.of("Beta=Beta"), pairs(new ListDiff(left, right, new Options()).compare(this.monitor)));
   }

   @Test
   void diffRunnerPairsByStrictLooseAndLinkRules() {
      // A has the same name and ports on both sides. B and Bee share only the Reference value
      // lib/x, so their pair must come from one of the two rule sets passed to run. C and D, with
      // swapped port counts and no Reference, stay unpaired.
      Set left = new HashSet(Arrays.asList(block("A", 1, 1), block("B", 1, 1).set("Reference", new Value("lib/x")), block("C", 2, 1)));
      Set right = new HashSet(Arrays.asList(block("A", 1, 1), block("Bee", 3, 3).set("Reference", new Value("lib/x")), block("D", 1, 2)));
      MatchResult result = DiffRunner.run(left, right, new StrictRules(), new LinkRules(), new Options(), this.monitor);
      assertEquals(Set.of("A=A", "B=Bee"), pairs(result));
   }

   @Test
   void iterativeMatcherSpreadsAlongLines() {
      Options options = new Options();
      List<Block> left = chain(options, "a", "b", "c");
      List<Block> right = chain(options, "a", "b", "c");
      MatchResult seeds = new MatchResult();
      // Only the first blocks are seeded, at score 1.0. The seeds are registered with the options
      // before iterating.
      seeds.add(new CandidatePair(left.get(0), right.get(0), 1.0F, null));
      seeds.register(options);
      MatchResult result = IterativeMatcher.iterate(seeds, new DefaultScorer(), options, this.monitor);
      // The seed pair a=a is not part of the result; only the pairs reached along the lines are.
      assertEquals(Set.of("b=b", "c=c"), pairs(result));
      // For this three-block chain, the iteration is expected to announce 4 units of work to the
      // monitor in total.
      assertEquals(4, this.monitor.expected);
   }

   /**
    * Returns the named blocks in order, each joined to the one before it by a Line. The Line is
    * not stored: creating it is what connects the blocks, and the spreading in
    * iterativeMatcherSpreadsAlongLines depends on that.
    */
   private static List<Block> chain(Options options, String... names) {
      List<Block> blocks = new ArrayList<>();
      for(String name : names) {
         Block next = block(name, 1, 1);
         if(!blocks.isEmpty()) {
            new Line("l", blocks.get(blocks.size() - 1), next);
         }

         blocks.add(next);
      }

      return blocks;
   }

   @Test
   void elementMatcherPairsByRuleAndByScore() {
      Options options = new Options();
      List left = new ArrayList(Arrays.asList(new Connector("a", "k1"), new Connector("b", "k2")));
      List right = new ArrayList(Arrays.asList(new Connector("x", "k2"), new Connector("y", "k9")));
      ElementMatcher matcher = new ElementMatcher(left, right, options);
      // With IdentityComparator, only b and x, which share key k2, pair. a and y, with keys k1 and
      // k9, are left over.
      matcher.matchPairs(new IdentityComparator(), this.monitor);
      assertEquals(Set.of("b=x"), pairs(new MatchResult(matcher.getMatched())));
      // matchPairs removes the paired elements from the caller's collections.
      assertEquals(1, left.size());
      assertEquals(1, right.size());

      List names = new ArrayList(Arrays.asList(new SectionNode("p"), new SectionNode("q")));
      List others = new ArrayList(Arrays.asList(new SectionNode("q"), new SectionNode("r")));
      ElementMatcher scored = new ElementMatcher(names, others, options);
      // The second matcher pairs by name with a threshold of 1.0, so only the exact pair q=q
      // passes.
      scored.matchScored(new NameEqualityComparator(), 1.0F, this.monitor);
      assertEquals(Set.of("q=q"), pairs(new MatchResult(scored.getMatched())));
      // Unlike matchPairs, matchScored leaves the caller's list at its full two items. p is
      // reported as the one unmatched left element.
      assertEquals(2, names.size());
      assertEquals(Set.of(names.get(0)), scored.getUnmatchedLeft());
   }

   /**
    * Parses the text with the standard DOM parser and wraps the root element in a StructValue; any
    * parser exception propagates to the calling test.
    */
   static StructValue parse(String xml) throws Exception {
      org.w3c.dom.Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      return new StructValue(document.getDocumentElement());
   }

   @Test
   void structValueReadsNestedFieldsFromXml() throws Exception {
      // The inner field uses a lower-case field tag and holds a nested field; both tags are
      // expected to count, giving two top-level fields.
      String xml = "<Value class='S'><Field name='gain'>2</Field><field name='inner'><Field name='c'>x</Field></field></Value>";
      StructValue value = parse(xml);
      assertEquals(2, value.fieldCount());
      assertEquals("2", value.field("gain").asString());
      assertEquals("x", ((StructValue)value.field("inner")).field("c").asString());
      // For a missing name, child gives the shared DiffValue.nullValue, while field gives plain
      // null.
      assertSame(DiffValue.nullValue, value.child("missing"));
      assertNull(value.field("missing"));
      // Two separate parses of the same text are expected to be equal, so equality compares
      // content, not identity.
      assertEquals(value, parse(xml));
      // The same fields in another order are equal, so they hash alike.
      assertEquals(value.hashCode(), parse("<Value class='S'><field name='inner'><Field name='c'>x</Field></field><Field name='gain'>2</Field></Value>").hashCode());
   }
}
