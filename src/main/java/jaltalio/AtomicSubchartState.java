/*
 * An atomic subchart drawn as a state.
 */
package jaltalio;

public class AtomicSubchartState extends AtomicSubchart {
   public AtomicSubchartState(String name, Block block) {
      super(name, block);
   }
}
