/*
 * A set of configuration entries, which are its children.
 */
package jaltalio;

import java.util.Collection;

public class ConfigSet extends SectionNode implements Component {
   public ConfigSet(String name) {
      super(name);
   }

   public Collection getEntries() {
      return this.children;
   }
}
