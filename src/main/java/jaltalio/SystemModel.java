/*
 * A whole system model: configuration, parameter defaults, top systems and graphical interface.
 */
package jaltalio;

import java.util.LinkedHashSet;
import java.util.Set;

public class SystemModel extends Configuration {
   public ParamDefaults settings;
   public Set topSystems = new LinkedHashSet();
   public GraphicalInterface graphicalInterface;

   public SystemModel(String name) {
      super(name);
   }

   public ModelInfo getModelInfo() {
      return this.info;
   }

   public GraphicalInterface getGraphicalInterface() {
      return this.graphicalInterface;
   }
}
