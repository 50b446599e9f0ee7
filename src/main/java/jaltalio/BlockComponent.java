/*
 * An item of a model or subchart, scored by its label; the label is its Label member, or its name
 * when it has none.
 */
package jaltalio;

public class BlockComponent extends NamedElement implements Component {
   public BlockComponent(String name) {
      super(name);
   }

   public String getLabel() {
      Value label = this.valueOf("Label");
      return label == null?this.name:label.asString();
   }
}
