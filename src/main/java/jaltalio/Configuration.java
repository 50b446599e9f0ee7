/*
 * An entity with a configuration section and model info.
 */
package jaltalio;

public class Configuration extends Entity {
   public Section section;
   public ModelInfo info;

   public Configuration(String name) {
      super(name);
   }
}
