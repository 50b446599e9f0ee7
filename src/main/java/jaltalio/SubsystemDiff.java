/*
 * Compares the content of two subsystems: the subsystems inside are matched with DiffRunner, and
 * each matched pair is compared the same way, recursively.
 */
package jaltalio;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class SubsystemDiff extends ComparisonBase {
   private final Subsystem left;
   private final Subsystem right;

   public SubsystemDiff(Subsystem left, Subsystem right, Options options) {
      super(options);
      this.left = left;
      this.right = right;
   }

   public MatchResult compare(ProgressMonitor monitor) {
      return matchSubsystems(this.left.getContent(), this.right.getContent(), this.options, monitor);
   }

   // Matches the subsystems among the elements, then the content of each pair.
   static MatchResult matchSubsystems(Collection left, Collection right, Options options, ProgressMonitor monitor) {
      MatchResult result = DiffRunner.run(subsystems(left), subsystems(right), new StrictRules(), new LinkRules(), options, monitor);
      MatchResult nested = new MatchResult();

      for(MatchPair pair : (Iterable<MatchPair>)result) {
         nested.add(new SubsystemDiff((Subsystem)pair.first(), (Subsystem)pair.second(), options).compare(monitor));
      }

      result.add(nested);
      return result;
   }

   // New sets, because DiffRunner's rules read subsystems only and its matcher removes from the
   // sets it is given.
   static Set subsystems(Collection elements) {
      Set result = new LinkedHashSet();
      for(Object element : elements) {
         if(element instanceof Subsystem) {
            result.add(element);
         }
      }

      return result;
   }
}
