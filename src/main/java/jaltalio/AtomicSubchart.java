/*
 * A subchart backed by a block; it is linked when that block refers to a reference.
 */
package jaltalio;

public abstract class AtomicSubchart extends Subchart {
   private final Block block;

   public AtomicSubchart(String name, Block block) {
      super(name);
      this.block = block;
   }

   public boolean isLinked() {
      return this.block != null && this.block.getSubsystemRef() != null;
   }

   public Block getBlock() {
      return this.block;
   }
}
