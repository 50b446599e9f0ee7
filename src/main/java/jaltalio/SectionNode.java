/*
 * A node of a configuration section. As a parameter its value and kind are its Value and Kind
 * members.
 */
package jaltalio;

public class SectionNode extends NamedElement implements Parameter {
   public SectionNode(String name) {
      super(name);
   }

   @Override
   public Value getValue() {
      return this.valueOf("Value");
   }

   @Override
   public Value getKind() {
      return this.valueOf("Kind");
   }
}
