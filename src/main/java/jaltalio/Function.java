/*
 * A function of a subchart; its ports are the function port lines at it.
 */
package jaltalio;

import java.util.ArrayList;

public class Function extends NamedElement implements Component {
   public Function(String name) {
      super(name);
   }

   public ArrayList getFunctionPorts() {
      ArrayList ports = new ArrayList();
      for(Object line : this.lines) {
         if(line instanceof FunctionPort) {
            ports.add(line);
         }
      }

      return ports;
   }
}
