/*
 * Shared scoring helpers: key equality and parameter similarity.
 */
package jaltalio;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractComparator {
   protected boolean isSame(Object first, Object second) {
      return first == null?second == null:first.equals(second);
   }

   /**
    * Share of the parameter names, leaving out excluded ones, that both elements have with equal
    * values; a name only one side has counts as different. No names at all gives 1.
    */
   protected float compareParameters(Element first, Element second, Set excluded) {
      Set names = new HashSet(first.getMembers().getNames());
      names.addAll(second.getMembers().getNames());
      names.removeAll(excluded);
      if(names.isEmpty()) {
         return 1.0F;
      }

      int equal = 0;
      for(String name : (Set<String>)names) {
         Property left = first.getProperty(name);
         Property right = second.getProperty(name);
         if(left != null && right != null && ValueUtils.equalValues(left.getValue(), right.getValue())) {
            ++equal;
         }
      }

      return (float)equal / names.size();
   }
}
