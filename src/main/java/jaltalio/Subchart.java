/*
 * A part of a chart. Its children are items of three kinds (primary, secondary and other block
 * components), signals, ports, lines, junctions, functions and nested subcharts.
 */
package jaltalio;

import java.util.Collection;
import java.util.List;

public class Subchart extends NamedElement implements Component, Located {
   public Subchart(String name) {
      super(name);
   }

   public Collection getFirstKindItems() {
      List result = this.childrenOf(BlockComponent.class);
      result.removeIf(item -> !ComponentTraits.isPrimaryKind((BlockComponent)item));
      return result;
   }

   public Collection getSecondKindItems() {
      List result = this.childrenOf(BlockComponent.class);
      result.removeIf(item -> !ComponentTraits.isSecondaryKind((BlockComponent)item));
      return result;
   }

   public Collection getThirdKindItems() {
      List result = this.childrenOf(BlockComponent.class);
      result.removeAll(this.getFirstKindItems());
      result.removeAll(this.getSecondKindItems());
      return result;
   }

   public Collection getSignals() {
      return this.childrenOf(Signal.class);
   }

   public Collection getPorts() {
      return this.childrenOf(Port.class);
   }

   public Collection getLines() {
      return this.childrenOf(Line.class);
   }

   public Collection getJunctions() {
      return this.childrenOf(Junction.class);
   }
}
