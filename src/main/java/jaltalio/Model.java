/*
 * A model whose children are items of three kinds: primary block components, other block
 * components, and geometries.
 */
package jaltalio;

import java.util.Collection;
import java.util.List;

public class Model extends NamedElement implements Component {
   public Model(String name) {
      super(name);
   }

   public Collection getFirstKind() {
      List result = this.childrenOf(BlockComponent.class);
      result.removeIf(item -> !ComponentTraits.isPrimaryKind((BlockComponent)item));
      return result;
   }

   public Collection getSecondKind() {
      List result = this.childrenOf(BlockComponent.class);
      result.removeAll(this.getFirstKind());
      return result;
   }

   public Collection getThirdKind() {
      return this.childrenOf(Geometry.class);
   }
}
