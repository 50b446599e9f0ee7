/*
 * Matches the top systems of two system models with DiffRunner, then compares each matched pair
 * with SubsystemDiff.
 */
package jaltalio;

import java.util.Set;

public class TopSystemComparison extends ComparisonBase {
   private final Set left;
   private final Set right;

   public TopSystemComparison(Set left, Set right, Options options) {
      super(options);
      this.left = left;
      this.right = right;
   }

   public MatchResult compare(ProgressMonitor monitor) {
      return SubsystemDiff.matchSubsystems(this.left, this.right, this.options, monitor);
   }
}
