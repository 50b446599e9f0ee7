/*
 * Base of the comparisons. compare pairs two given elements, or matches two collections with
 * DefaultScorer at 0.75 and descends into the pairs that have children on both sides. Every pair is
 * attached to the shared options.
 */
package jaltalio;

import java.util.Collection;
import java.util.Set;

public abstract class ComparisonBase {
   protected final Options options;

   public ComparisonBase(Options options) {
      this.options = options;
   }

   public MatchPair compare(Element left, Element right, ProgressMonitor monitor) {
      monitor.step();
      MatchPair pair = new MatchPair(left, right, new DefaultScorer().compare(left, right));
      pair.attach(this.options);
      return pair;
   }

   public MatchResult compare(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      matcher.matchScored(new DefaultScorer(), 0.75F, monitor);
      MatchResult result = new MatchResult();

      for(MatchPair pair : (Set<MatchPair>)matcher.getMatched()) {
         result.add(pair);
         if(pair.first().hasChildren() && pair.second().hasChildren()) {
            result.add(this.compare(pair.first().getChildren(), pair.second().getChildren(), monitor));
         }
      }

      return result;
   }

   public boolean hasPresetMatches() {
      return this.options.hasPresetMatches();
   }
}
