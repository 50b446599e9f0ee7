/*
 * A signal of a subchart, which may hold signals of its own.
 */
package jaltalio;

public class Signal extends Subchart {
   public Signal(String name) {
      super(name);
   }
}
