/*
 * Follows links from elements by a criteria.
 */
package jaltalio;

import java.util.HashSet;
import java.util.Set;

/**
 * Gathers the elements that criteria.follow reaches into a new HashSet, so duplicates collapse and
 * the caller owns the result.
 */
public final class Relations {
   public static Set linked(ModelElement element, Criteria criteria) {
      return new HashSet(criteria.follow(element));
   }

   /**
    * An empty input set gives an empty result.
    */
   public static Set linked(Set elements, Criteria criteria) {
      Set result = new HashSet();
      for(ModelElement element : (Set<ModelElement>)elements) {
         result.addAll(criteria.follow(element));
      }

      return result;
   }
}
