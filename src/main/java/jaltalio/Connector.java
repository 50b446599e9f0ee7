/*
 * A connection point of a subsystem, identified by its key.
 */
package jaltalio;

public class Connector extends NamedElement implements Component {
   private final Object key;

   public Connector(String name, Object key) {
      super(name);
      this.key = key;
   }

   public Object getKey() {
      return this.key;
   }
}
