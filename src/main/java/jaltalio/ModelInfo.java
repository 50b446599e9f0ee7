/*
 * The section describing the model itself.
 */
package jaltalio;

public class ModelInfo extends Section {
   public ModelInfo(String name) {
      super(name);
   }
}
