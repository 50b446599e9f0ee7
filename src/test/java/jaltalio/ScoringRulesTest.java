/*
 * Checks the numbers the matchers compare against their thresholds. It covers how
 * GraphicalPortComparator and FirstKindMatcher weigh their parts, how SimilarityUtils pairs name
 * lists and folds two scores into one, and where sameInputs and sameOutputs read their port
 * counts. Expected values are written as the arithmetic they come from, checked with a small
 * tolerance for float rounding.
 */
package jaltalio;

import static jaltalio.Fixtures.component;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

// The scores and similarity rules the matchers compare against their thresholds.
class ScoringRulesTest {
   private static GraphicalPort port(String path, String signal) {
      // Every port built here has the same name p and Width 1, so only the path and the signal
      // name vary between tests.
      return (GraphicalPort)new GraphicalPort("p").set("FullBlockPath", new Value(path)).set("SignalName", new Value(signal)).set("Width", new NumberValue(1));
   }

   @Test
   void graphicalPortScoreSumsPathNameAndParameterShares() {
      GraphicalPortComparator comparator = new GraphicalPortComparator();
      GraphicalPort left = port("m/a/b/c", "Speed");
      GraphicalPort right = port("m/a/b/d", "speed");
      // Path 0.5 * 2/3, name 0.4 * 0.99 ignoring case, parameters 0.1 * 1.
      assertEquals(0.5F * 2 / 3 + 0.4F * 0.99F + 0.1F, comparator.compare(left, right), 1e-5);
      // The path share plus 0.5 cannot reach 0.9, so the score stops after the path.
      assertEquals(0.5F * 2 / 3, comparator.score(left, right, 0.9F), 1e-5);
   }

   @Test
   void componentComparatorScoresOnlyCompatibleKinds() {
      ComponentComparator comparator = new FirstKindMatcher();
      // Equal kinds score 1.0, while a missing kind or a different kind on the left scores 0.0.
      assertEquals(1.0F, comparator.compare(component("a", "primary"), component("a", "primary")));
      assertEquals(0.0F, comparator.compare(component("a", "primary"), component("a", null)));
      assertEquals(0.0F, comparator.compare(component("a", "secondary"), component("a", "primary")));
      // Label 0.9 * 1 plus parameters 0.1 * 0, since only the right one has a Kind.
      assertEquals(0.9F, comparator.compare(component("a", null), component("a", "other")), 1e-5);
   }

   private static List names(String... names) {
      SectionNode[] nodes = new SectionNode[names.length];
      for(int i = 0; i < names.length; ++i) {
         nodes[i] = new SectionNode(names[i]);
      }

      return Arrays.asList(nodes);
   }

   @Test
   void nameSimilarityPairsEachNameOnce() {
      // Solver matches solver ignoring case and StopTime finds no partner, giving 1 of 2 = 0.5.
      assertEquals(0.5F, SimilarityUtils.nameSimilarity(names("Solver", "StopTime"), names("solver", "Start")));
      // Two empty lists count as fully similar, but one empty side gives 0.
      assertEquals(1.0F, SimilarityUtils.nameSimilarity(names(), names()));
      assertEquals(0.0F, SimilarityUtils.nameSimilarity(names("a"), names()));
      // One right name serves one left name only.
      assertEquals(0.5F, SimilarityUtils.nameSimilarity(names("Gain", "gain"), names("Gain", "Other")));
   }

   @Test
   void combineStrictAndLooseFoldTwoScores() {
      // With 0.5 and 0.5, the strict fold is 0.8 * (0.5 + 0.5 * 0.5^3.5). The loose fold of the
      // same two scores is 0.6375.
      assertEquals(0.8F * (0.5F + 0.5F * (float)Math.pow(0.5, 3.5)), SimilarityUtils.combineStrict(0.5F, 0.5F), 1e-5);
      assertEquals(0.6375F, SimilarityUtils.combineLoose(0.5F, 0.5F), 1e-5);
      // combineStrict(1, 0) gives 0.95, and combineStrict(0.2, 0.95) gives 0.9 * 0.95 + 0.1 * 0.2
      // = 0.875.
      assertEquals(0.95F, SimilarityUtils.combineStrict(1.0F, 0.0F), 1e-5);
      assertEquals(0.9F * 0.95F + 0.1F * 0.2F, SimilarityUtils.combineStrict(0.2F, 0.95F), 1e-5);
   }

   /**
    * Builds a subsystem whose only port count is an in value inside a PortCounts child.
    */
   private static Subsystem counted(Number in) {
      Subsystem subsystem = new Subsystem("s");
      subsystem.add(new SectionNode("PortCounts").set("in", new NumberValue(in)));
      return subsystem;
   }

   @Test
   void portCountsComeFromPortsBeforePortCounts() {
      Subsystem ports = (Subsystem)new Subsystem("s").set("Ports", new ArrayValue(2, 1));
      assertTrue(SimilarityUtils.sameInputs(ports, counted(2)));
      // Ports wins even when a PortCounts child says otherwise.
      assertFalse(SimilarityUtils.sameInputs((Subsystem)counted(2).set("Ports", new ArrayValue(3, 1)), counted(2)));
      // Autoboxing makes these an Integer 2 and a Double 2.0, and the two are expected not to
      // count as the same inputs.
      assertFalse(SimilarityUtils.sameInputs(counted(2), counted(2.0)));
      // Ports [2] has no output count, like a subsystem with neither.
      assertTrue(SimilarityUtils.sameOutputs((Subsystem)new Subsystem("s").set("Ports", new ArrayValue(2)), new Subsystem("t")));
   }
}
