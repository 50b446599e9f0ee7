/*
 * A line into or out of a function; it is connected when both of its ends are known.
 */
package jaltalio;

public class FunctionPort extends Line {
   public FunctionPort(String name, Element source, Element target) {
      super(name, source, target);
   }

   public boolean isConnected() {
      return this.getSource() != null && this.getTarget() != null;
   }
}
