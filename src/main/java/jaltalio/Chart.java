/*
 * A chart: a subchart with a root subchart, content, and optionally the subsystem it runs in.
 */
package jaltalio;

import java.util.Collection;
import java.util.Optional;

public class Chart extends Subchart {
   private final Subchart root;
   public Subsystem subsystem;

   public Chart(String name, Subchart root) {
      super(name);
      this.root = root;
   }

   public Subchart getSubcharts() {
      return this.root;
   }

   public Optional getSubsystem() {
      return Optional.ofNullable(this.subsystem);
   }

   public Collection getContent() {
      return this.children;
   }
}
