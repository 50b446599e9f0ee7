/*
 * An atomic subchart drawn as a box.
 */
package jaltalio;

public class AtomicSubchartBox extends AtomicSubchart {
   public AtomicSubchartBox(String name, Block block) {
      super(name, block);
   }
}
