/*
 * A subsystem. Its sample time and its reference are its SampleTime and Reference members; its
 * children are connectors and content.
 */
package jaltalio;

import java.util.Collection;
import java.util.List;

public class Subsystem extends NamedElement implements Component, Located {
   public Subsystem(String name) {
      super(name);
   }

   public Value getSampleTime() {
      return this.valueOf("SampleTime");
   }

   // Null when the subsystem is not linked to a reference.
   public String getSubsystemRef() {
      Value reference = this.valueOf("Reference");
      return reference == null?null:reference.asString();
   }

   public Collection getConnectors() {
      return this.childrenOf(Connector.class);
   }

   public Collection getContent() {
      List content = this.childrenOf(Object.class);
      content.removeAll(this.getConnectors());
      return content;
   }
}
