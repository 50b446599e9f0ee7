/*
 * Scoring helpers for named members: label and parameter similarity.
 */
package jaltalio;

import java.util.Collections;

public abstract class AbstractMemberComparator extends AbstractComparator {
   protected float similarity(String first, String second) {
      return TextSimilarity.similarity(first, second);
   }

   protected float parameterSimilarity(Element first, Element second) {
      return this.compareParameters(first, second, Collections.emptySet());
   }

   // Same class and names at least 0.8 alike.
   public static boolean isSimilar(Element first, Element second) {
      return first.getClass() == second.getClass() && TextSimilarity.similarity(first.getName(), second.getName()) >= 0.8F;
   }
}
