/*
 * The context of a three-way comparison. A member name that any present side holds is overridden
 * there, so the other sides look it up too.
 */
package jaltalio;

import java.util.HashSet;
import java.util.Set;

public class DiffContext {
   public Set getOverriddenNames(Element left, Element right, Element ancestor) {
      Set names = new HashSet();
      for(Element element : new Element[]{left, right, ancestor}) {
         if(element != null) {
            names.addAll(element.getMembers().getNames());
         }
      }

      return names;
   }
}
