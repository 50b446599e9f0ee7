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
      // Copies, because DiffRunner removes matched elements from the sets it is given.
      MatchResult result = DiffRunner.run(SubsystemDiff.subsystems(this.left), SubsystemDiff.subsystems(this.right), new StrictRules(), new LinkRules(), this.options, monitor);
      MatchResult nested = new MatchResult();

      for(MatchPair pair : (Iterable<MatchPair>)result) {
         nested.add(new SubsystemDiff((Subsystem)pair.first(), (Subsystem)pair.second(), this.options).compare(monitor));
      }

      result.add(nested);
      return result;
   }
}
