/*
 * Compares the content of two subsystems: the subsystems inside are matched with DiffRunner, and
 * each pair that has content on both sides is compared the same way, recursively.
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
      MatchResult result = DiffRunner.run(subsystems(this.left.getContent()), subsystems(this.right.getContent()), new StrictRules(), new LinkRules(), this.options, monitor);
      MatchResult nested = new MatchResult();

      for(MatchPair pair : (Iterable<MatchPair>)result) {
         Subsystem first = (Subsystem)pair.first();
         Subsystem second = (Subsystem)pair.second();
         if(!first.getContent().isEmpty() && !second.getContent().isEmpty()) {
            nested.add(new SubsystemDiff(first, second, this.options).compare(monitor));
         }
      }

      result.add(nested);
      return result;
   }

   // DiffRunner's rules read subsystems only, and its matcher removes from the sets it is given.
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
