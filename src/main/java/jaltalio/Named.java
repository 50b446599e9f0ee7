/*
 * Something with a name and child elements.
 */
package jaltalio;

import java.util.Collection;

public interface Named {
   String getName();

   boolean hasChildren();

   Collection getChildren();
}
