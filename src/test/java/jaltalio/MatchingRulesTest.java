/*
 * Checks the matching steps the comparisons build on. These are greedy assignment from scored
 * candidates, pairing by StrictRules with its score bounds, pruning a candidate set to one pair
 * per element, and the choice between the context score and the direct score when pairs spread
 * along lines. The last two tests run SubchartComparison on Fixtures charts: once with preset
 * options that change which lines can seed links, and once with a chart reached through an atomic
 * state. Pairs are read back as left=right strings through Fixtures.pairs, and the shared Counter
 * serves as the monitor.
 */
package jaltalio;

import static jaltalio.Fixtures.block;
import static jaltalio.Fixtures.pairs;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

// The assignment, pruning and propagation rules that every matcher rests on.
class MatchingRulesTest {
   private final Fixtures.Counter monitor = new Fixtures.Counter();

   @Test
   void greedyMatcherTakesHighestScoresFirstAndKeepsThreshold() {
      // Scores are keyed by the two names joined together; any pair not listed scores 0 through
      // getOrDefault.
      Map<String, Float> scores = Map.of("a1b1", 0.9F, "a1b2", 0.95F, "a2b2", 0.8F, "a2b1", 0.75F, "a3b3", 0.74F);
      PairScorer scorer = (x, y) -> scores.getOrDefault(x.getName() + y.getName(), 0.0F);
      List left = Arrays.asList(new SectionNode("a1"), new SectionNode("a2"), new SectionNode("a3"));
      List right = Arrays.asList(new SectionNode("b1"), new SectionNode("b2"), new SectionNode("b3"));
      GreedyMatcher greedy = new GreedyMatcher();
      // collect only gathers candidates at or above 0.75. assign then hands the chosen pairs to
      // the consumer, highest score first, which is why the result is checked as an ordered list.
      greedy.collect(left, right, scorer, 0.75F, null, this.monitor);
      List<String> gathered = new ArrayList<>();
      greedy.assign(null, pair -> gathered.add(((MatchPair)pair).first().getName() + "=" + ((MatchPair)pair).second().getName()), this.monitor);
      // a1 takes b2 at 0.95, so a2 falls back to b1 at exactly the threshold; a3 stays below it.
      assertEquals(List.of("a1=b2", "a2=b1"), gathered);
      // The candidates are used up by assign.
      greedy.assign(null, pair -> fail("assign without collect"), this.monitor);
   }

   /**
    * Runs StrictRules with a 0.0 bound argument over one subsystem on each side, and returns the
    * pairs the matcher keeps.
    */
   private Set<String> matchRules(Subsystem left, Subsystem right) {
      ElementMatcher matcher = new ElementMatcher(new ArrayList(List.of(left)), new ArrayList(List.of(right)), new Options());
      matcher.matchRules(new StrictRules(), 0.0F, this.monitor);
      return pairs(new MatchResult(matcher.getMatched()));
   }

   /**
    * SampleTime is always set. Reference is set only when one is given, so a null leaves the
    * subsystem without one.
    */
   private static Subsystem subsystem(String name, int sampleTime, String reference) {
      Subsystem subsystem = (Subsystem)new Subsystem(name).set("SampleTime", new NumberValue(sampleTime));
      return reference == null?subsystem:(Subsystem)subsystem.set("Reference", new Value(reference));
   }

   @Test
   void matchRulesPassesOnSampleTimeStrictMatchOrBound() {
      // Different names with equal SampleTime still pair.
      assertEquals(Set.of("Alpha=Zeta"), this.matchRules(subsystem("Alpha", 1, null), subsystem("Zeta", 1, null)));
      // Equal names pair even though their SampleTime values differ.
      assertEquals(Set.of("Alpha=Alpha"), this.matchRules(subsystem("Alpha", 1, null), subsystem("Alpha", 2, null)));
      // Alpha against Alpha2 scores about 0.71: above the 0.5 bound without references, below
      // the 0.75 bound with them.
      assertEquals(Set.of("Alpha=Alpha2"), this.matchRules(subsystem("Alpha", 1, null), subsystem("Alpha2", 2, null)));
      // With Reference set on both sides, the same Alpha/Alpha2 pair is expected to produce no
      // pair at all.
      assertEquals(Set.of(), this.matchRules(subsystem("Alpha", 1, "lib/a"), subsystem("Alpha2", 2, "lib/a")));
   }

   @Test
   void pruneKeepsEachElementInItsBestPairOnly() {
      SectionNode a = new SectionNode("a");
      SectionNode b = new SectionNode("b");
      SectionNode x = new SectionNode("x");
      SectionNode y = new SectionNode("y");
      MatchResult result = new MatchResult();
      // a's best is x at 0.9, and b's best is also x at 0.85. prune keeps a=x as the higher of the
      // two, and drops a=y because a is taken. That leaves b with y at 0.6, even though it is b's
      // lowest score.
      result.add(new CandidatePair(a, x, 0.9F, null));
      result.add(new CandidatePair(a, y, 0.8F, null));
      result.add(new CandidatePair(b, x, 0.85F, null));
      result.add(new CandidatePair(b, y, 0.6F, null));
      result.prune();
      assertEquals(Set.of("a=x", "b=y"), pairs(result));
   }

   /**
    * Links each element to a fresh node by a Line and seeds the pair at 1.0. It returns the score
    * of the first pair PairMatcher yields, or -1 when there is none. The scorer ignores its
    * arguments and returns the fixed context and direct scores.
    */
   private static float propagate(Element left, Element right, float context, float direct) {
      new Line("l", left, new SectionNode("n"));
      new Line("l", right, new SectionNode("n"));
      PairScorer scorer = new PairScorer() {
         public float compare(ModelElement first, ModelElement second) {
            return direct;
         }

         public float compareInContext(Element l, Element r, Element ln, Element rn) {
            return context;
         }
      };
      MatchResult start = new MatchResult();
      start.add(new CandidatePair(left, right, 1.0F, null));
      MatchResult result = new PairMatcher(new Options()).matchAll(scorer, start, new Fixtures.Counter());
      return result.isEmpty()?-1.0F:((CandidatePair)result.iterator().next()).getScore();
   }

   @Test
   void pairMatcherPrefersContextScoreThenDirectScore() {
      // A context score of 0.65 wins over a direct score of 0.7.
      assertEquals(0.65F, propagate(new SectionNode("a"), new SectionNode("a"), 0.65F, 0.7F));
      // A context score of 0.5 is not used; the 0.7 direct score is taken instead.
      assertEquals(0.7F, propagate(new SectionNode("a"), new SectionNode("a"), 0.5F, 0.7F));
      // With both scores at 0.5, no pair survives, so the helper returns -1.
      assertEquals(-1.0F, propagate(new SectionNode("a"), new SectionNode("a"), 0.5F, 0.5F));
      // Blocks with different output counts may not use the context score on their outputs.
      assertEquals(0.7F, propagate(block("a", 1, 1), block("a", 1, 2), 0.65F, 0.7F));
   }

   @Test
   void subchartComparisonLinksFromPresetMatchesOnly() {
      // halt has a branch, so only its end pairs can match it; with preset matches those are not
      // link sources.
      Set<String> plain = pairs(this.branched(false));
      // The two runs differ only in the preset speed pair that branched adds.
      Set<String> withPreset = pairs(this.branched(true));
      assertTrue(plain.contains("halt=halt"), plain.toString());
      // With the preset, halt=halt is expected to be missing while tap=tap, the branch line
      // itself, still pairs.
      assertTrue(!withPreset.contains("halt=halt") && withPreset.contains("tap=tap"), withPreset.toString());
   }

   @Test
   void subchartComparisonMatchesPortsUnderUnlinkedAtomicCharts() {
      // Both sides are built the same way. Atom is backed by Holder, whose chart is a full
      // Fixtures chart with Sub added, and Sub's subsystem holds Worker with its port wp.
      Chart[] outer = new Chart[2];
      for(int i = 0; i < 2; ++i) {
         Chart inner = Fixtures.chart("Stop", null);
         Block worker = block("Worker", 1, 1);
         worker.add(new Port("wp", "in"));
         Block sub = new Block("Sub");
         sub.subsystem = (Subsystem)new Subsystem("SubImpl").add(worker);
         Block holder = new Block("Holder");
         holder.chart = (Chart)inner.add(sub);
         Subchart idle = Fixtures.state("Idle", 10, 10);
         Subchart atom = (Subchart)new AtomicSubchartState("Atom", holder).set("Position", new Geometry("Atom", 50, 50));
         outer[i] = (Chart)new Chart("Outer", new Subchart("root")).add(idle).add(atom).add(new Line("go", idle, atom).set("Name", new Value("go")));
      }

      // The pairs of the chart behind Atom reach port matching, so the port of Worker pairs too.
      Set<String> found = pairs(new SubchartComparison(outer[0], outer[1], new Options()).compare(this.monitor));
      assertTrue(found.containsAll(Arrays.asList("Atom=Atom", "Logic=Logic", "Fast=Fast", "Worker=Worker", "wp=wp")), found.toString());
   }

   private MatchResult branched(boolean preset) {
      Chart left = Fixtures.chart("Stop", null);
      Chart right = Fixtures.chart("Stop", null);
      for(Chart chart : new Chart[]{left, right}) {
         // tap starts at halt and has no end element, which gives halt the branch this test
         // depends on.
         chart.add(new Line("tap", (Element)chart.getChild("halt"), null));
      }

      Options options = new Options();
      if(preset) {
         // The preset pairs the speed signals of the two charts before the comparison runs.
         options.preset(new CandidatePair((Element)left.getChild("speed"), (Element)right.getChild("speed"), 1.0F, null));
      }

      return new SubchartComparison(left, right, options).compare(this.monitor);
   }
}
