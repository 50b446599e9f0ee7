/*
 * A port with a tag such as "in" or "out". Its inputs are the lines that end at it, and its
 * sub-blocks are its children.
 */
package jaltalio;

import java.util.Collection;

public class Port extends NamedElement implements Component {
   private final String tag;

   public Port(String name, String tag) {
      super(name);
      this.tag = tag;
   }

   public String getTag() {
      return this.tag;
   }

   public Collection getInputs() {
      return Ports.getLines(this, Direction.IN);
   }

   public Collection getSubBlocks() {
      return this.children;
   }
}
