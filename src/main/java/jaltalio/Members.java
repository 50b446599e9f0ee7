/*
 * The members of an element, in their order.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Members {
   private final List members;

   public Members(List members) {
      // Keeps the given list itself, not a copy, so later changes to it show in getAll and
      // getNames.
      this.members = members;
   }

   public Collection getAll() {
      return this.members;
   }

   public Collection getNames() {
      // Builds a new list on each call, in member order; duplicate names are kept.
      List names = new ArrayList();
      for(Member member : (List<Member>)this.members) {
         names.add(member.getName());
      }

      return names;
   }
}
