/*
 * The section describing the path of a line.
 */
package jaltalio;

public class Route extends Section {
   public Route(String name) {
      super(name);
   }
}
