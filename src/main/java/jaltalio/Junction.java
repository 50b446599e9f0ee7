/*
 * A point where lines of a subchart meet.
 */
package jaltalio;

public class Junction extends NamedElement implements Component, Located {
   public Junction(String name) {
      super(name);
   }
}
