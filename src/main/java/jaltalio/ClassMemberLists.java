/*
 * Builds the member lists for a three-way comparison of a left, a right and an ancestor element.
 * Each list is a mutable copy of the side's own members, or an empty list for a missing side. When
 * the override mode asks for it, collectOverrides widens each side with members found by name.
 * These are the overridden names the context reports that the side's own name list lacks, and the
 * list is then re-sorted. All widening happens in the constructor, so the getters only ever see
 * finished lists.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class ClassMemberLists {
   private final Element left;
   private final Element right;
   private final Element ancestor;
   /**
    * ArrayList copies let collectOverrides append to them; an absent side gets an immutable empty
    * list, which is never appended to because collectOverrides skips null sides.
    */
   private List leftMembers;
   private List rightMembers;
   private List ancestorMembers;
   final DiffContext context;

   public ClassMemberLists(DiffContext context, Element left, Element right, Element ancestor, OverrideMode mode) {
      this.context = context;
      this.left = left;
      this.right = right;
      this.ancestor = ancestor;
      this.leftMembers = left != null?new ArrayList(left.getMembers().getAll()):Collections.emptyList();
      this.rightMembers = right != null?new ArrayList(right.getMembers().getAll()):Collections.emptyList();
      this.ancestorMembers = ancestor != null?new ArrayList(ancestor.getMembers().getAll()):Collections.emptyList();
      // Must run after all three lists are filled, since it appends to them.
      if(mode == OverrideMode.WHENONEOVERRIDES) {
         this.collectOverrides();
      }

   }

   // Adds to each side the overridden members that the side does not list itself.
   private void collectOverrides() {
      ArrayList leftAdded = new ArrayList();
      ArrayList rightAdded = new ArrayList();
      ArrayList ancestorAdded = new ArrayList();
      // One name set is shared by all three sides; each side subtracts its own names from a copy
      // of it.
      Set overridden = this.context.getOverriddenNames(this.left, this.right, this.ancestor);
      if(this.left != null) {
         // Copying before removeAll keeps the shared set intact for the next side. Example:
         // overridden {a, b} and left names {a} leave only b to look up.
         HashSet missing = new HashSet(overridden);
         missing.removeAll(this.left.getMembers().getNames());
         Iterator names = missing.iterator();

         while(names.hasNext()) {
            String name = (String)names.next();
            // Only a NamedElement can look up members by name, so other element kinds get nothing
            // added.
            if(this.left instanceof NamedElement) {
               Member member = ((NamedElement)this.left).findMember(name);
               // A name the element cannot resolve is dropped without error.
               if(member != null) {
                  leftAdded.add(member);
               }
            }
         }
      }

      if(this.right != null) {
         HashSet missing = new HashSet(overridden);
         missing.removeAll(this.right.getMembers().getNames());
         Iterator names = missing.iterator();

         while(names.hasNext()) {
            String name = (String)names.next();
            if(this.right instanceof NamedElement) {
               Member member = ((NamedElement)this.right).findMember(name);
               if(member != null) {
                  rightAdded.add(member);
               }
            }
         }
      }

      if(this.ancestor != null) {
         HashSet missing = new HashSet(overridden);
         missing.removeAll(this.ancestor.getMembers().getNames());
         Iterator names = missing.iterator();

         while(names.hasNext()) {
            String name = (String)names.next();
            if(this.ancestor instanceof NamedElement) {
               Member member = ((NamedElement)this.ancestor).findMember(name);
               if(member != null) {
                  ancestorAdded.add(member);
               }
            }
         }
      }

      // Sorting only when something was added keeps an untouched list in its original order.
      if(!leftAdded.isEmpty()) {
         this.leftMembers.addAll(leftAdded);
         Collections.sort(this.leftMembers, MemberOrder.comparator());
      }

      if(!rightAdded.isEmpty()) {
         this.rightMembers.addAll(rightAdded);
         Collections.sort(this.rightMembers, MemberOrder.comparator());
      }

      if(!ancestorAdded.isEmpty()) {
         this.ancestorMembers.addAll(ancestorAdded);
         Collections.sort(this.ancestorMembers, MemberOrder.comparator());
      }

   }

   public Member[] getLeftMembers() {
      // A correctly sized array makes toArray fill and return that array, typed as Member[]; each
      // call builds a new array.
      Member[] members = new Member[this.leftMembers.size()];
      return (Member[])this.leftMembers.toArray(members);
   }

   public Member[] getRightMembers() {
      Member[] members = new Member[this.rightMembers.size()];
      return (Member[])this.rightMembers.toArray(members);
   }

   public Member[] getAncestorMembers() {
      Member[] members = new Member[this.ancestorMembers.size()];
      return (Member[])this.ancestorMembers.toArray(members);
   }
}
