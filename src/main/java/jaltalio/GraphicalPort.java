/*
 * A port of the graphical interface, with FullBlockPath and SignalName members, optionally bound
 * to a block.
 */
package jaltalio;

public class GraphicalPort extends NamedElement {
   public Block block;

   public GraphicalPort(String name) {
      super(name);
   }

   public Member getFullBlockPath() {
      return this.findProperty("FullBlockPath");
   }

   public Member getSignalName() {
      return this.findProperty("SignalName");
   }

   public Block getBlock() {
      return this.block;
   }
}
