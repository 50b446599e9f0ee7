/*
 * The graphical interface of a system model; its children are graphical ports.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GraphicalInterface extends NamedElement {
   public GraphicalInterface(String name) {
      super(name);
   }

   public Collection getPorts() {
      return this.childrenOf(GraphicalPort.class);
   }

   // The ports bound to a block.
   public Collection getBlockPorts() {
      List result = new ArrayList();
      for(GraphicalPort port : (Collection<GraphicalPort>)this.getPorts()) {
         if(port.getBlock() != null) {
            result.add(port);
         }
      }

      return result;
   }
}
