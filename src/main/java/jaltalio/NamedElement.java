/*
 * Base of the model element classes: a name, members, children, a parent, and the lines that start
 * or end at the element. A member the element does not hold itself is looked up in its parent, so
 * findMember sees inherited members, while findProperty sees only the element's own.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class NamedElement implements Element {
   protected final String name;
   protected final List members = new ArrayList();
   protected final List children = new ArrayList();
   // Lines register themselves here with both of their ends.
   protected final List lines = new ArrayList();
   protected NamedElement parent;

   public NamedElement(String name) {
      this.name = name;
   }

   public NamedElement add(Element child) {
      this.children.add(child);
      if(child instanceof NamedElement) {
         ((NamedElement)child).parent = this;
      }

      return this;
   }

   public NamedElement set(String name, Value value) {
      this.members.add(new Member(name, value));
      return this;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public boolean hasChildren() {
      return !this.children.isEmpty();
   }

   @Override
   public Collection getChildren() {
      return this.children;
   }

   public boolean hasItems() {
      return this.hasChildren();
   }

   public Collection getItems() {
      return this.children;
   }

   @Override
   public String describe() {
      return this.getClass().getSimpleName() + " " + this.name;
   }

   @Override
   public ModelElement getChild(String name) {
      for(Object child : this.children) {
         if(child instanceof ModelElement && name.equals(((ModelElement)child).getName())) {
            return (ModelElement)child;
         }
      }

      return null;
   }

   @Override
   public Property getProperty(String name) {
      return this.findProperty(name);
   }

   @Override
   public Members getMembers() {
      return new Members(this.members);
   }

   public Member findProperty(String name) {
      for(Member member : (List<Member>)this.members) {
         if(member.getName().equals(name)) {
            return member;
         }
      }

      return null;
   }

   public Member findMember(String name) {
      Member member = this.findProperty(name);
      return member == null && this.parent != null?this.parent.findMember(name):member;
   }

   // The position of a Located element.
   public Property getPositionParameter() {
      return this.findProperty("Position");
   }

   // The value of an own member, or null.
   protected Value valueOf(String name) {
      Member member = this.findProperty(name);
      return member == null?null:member.getValue();
   }

   // The children of the given class, in order.
   protected List childrenOf(Class type) {
      List result = new ArrayList();
      for(Object child : this.children) {
         if(type.isInstance(child)) {
            result.add(child);
         }
      }

      return result;
   }
}
