/*
 * Scoring helpers for attributes and for the names of two element collections.
 */
package jaltalio;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Thin scoring helpers for comparators: attribute scores delegate to the inherited
 * compareParameters with an exclusion set, and collection name similarity goes to SimilarityUtils.
 */
public abstract class ScoreBase extends AbstractComparator {
   /**
    * Excludes nothing, passing the shared immutable empty set.
    */
   protected float attributeScore(Element first, Element second) {
      return this.compareParameters(first, second, Collections.emptySet());
   }

   protected float attributeScore(Element first, Element second, Set excluded) {
      return this.compareParameters(first, second, excluded);
   }

   protected float nameSimilarity(Collection first, Collection second) {
      return SimilarityUtils.nameSimilarity(first, second);
   }
}
