/*
 * An element whose items are matched by name once the element itself is paired.
 */
package jaltalio;

import java.util.Collection;

public interface Component extends Element {
   boolean hasItems();

   Collection getItems();
}
