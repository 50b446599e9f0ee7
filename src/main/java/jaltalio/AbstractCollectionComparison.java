/*
 * Base for comparisons of component collections. Three helpers each run the element matcher with a
 * different component comparator at threshold 0.75. matchPorts then descends into the items of
 * each matched component pair, pairing items with equal names level by level.
 */
package jaltalio;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractCollectionComparison extends ComparisonBase {
   public AbstractCollectionComparison(Options options) {
      super(options);
   }

   protected MatchResult matchFirstKind(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      // With ComponentComparator, reaching 0.75 needs a label similarity of at least 0.65 / 0.9
      // (about 0.72) even with full parameter similarity.
      matcher.matchScored(new FirstKindMatcher(), 0.75F, monitor);
      return new MatchResult(matcher.getMatched());
   }

   protected MatchResult matchSecondKind(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      matcher.matchScored(new SecondKindMatcher(), 0.75F, monitor);
      return new MatchResult(matcher.getMatched());
   }

   protected MatchResult matchThirdKind(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      matcher.matchScored(new ThirdKindMatcher(), 0.75F, monitor);
      return new MatchResult(matcher.getMatched());
   }

   public MatchResult matchPorts(MatchResult pairs, ProgressMonitor monitor) {
      MatchResult result = new MatchResult();

      for(CandidatePair pair : (Iterable<CandidatePair>)pairs) {
         Component left = (Component)pair.getLeft();
         Component right = (Component)pair.getRight();
         // Every pair must hold Component on both sides or the cast fails; a pair where either
         // side has no items adds nothing.
         if(left.hasItems() && right.hasItems()) {
            result.add(this.matchRecursive(left.getItems(), right.getItems(), monitor));
         }
      }

      return result;
   }

   private MatchResult matchRecursive(Collection left, Collection right, ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(left, right, this.options);
      // Threshold 1.0 with NameEqualityComparator: only identical names pair.
      matcher.matchScored(new NameEqualityComparator(), 1.0F, monitor);
      Set matched = matcher.getMatched();
      Set childMatches = new HashSet();

      for(CandidatePair pair : (Set<CandidatePair>)matched) {
         Named leftItem = (Named)pair.getLeft();
         Named rightItem = (Named)pair.getRight();
         // Recursion continues only below pairs where both items have children, so it stops at the
         // leaves.
         if(leftItem.hasChildren() && rightItem.hasChildren()) {
            childMatches.addAll(this.matchRecursive(leftItem.getChildren(), rightItem.getChildren(), monitor).getPairs());
         }
      }

      // Child pairs are added to the matcher's own set before it is wrapped in the result.
      matched.addAll(childMatches);
      return new MatchResult(matched);
   }
}
