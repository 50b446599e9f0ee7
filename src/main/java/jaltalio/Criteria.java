/*
 * A way of following links from one element to its neighbours; Relations applies it.
 */
package jaltalio;

import java.util.Collection;

public interface Criteria {
   Collection follow(ModelElement element);
}
