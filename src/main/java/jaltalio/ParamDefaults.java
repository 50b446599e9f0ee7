/*
 * Default parameters; each child is the entry for one kind of block.
 */
package jaltalio;

public class ParamDefaults extends NamedElement {
   public ParamDefaults(String name) {
      super(name);
   }
}
