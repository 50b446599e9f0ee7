/*
 * Scores two signals by their names and the names of their children, combined loosely.
 */
package jaltalio;

public class ConnectionMatcher implements PairScorer {
   public ConnectionMatcher(SubchartComparison comparison) {
   }

   @Override
   public float compare(ModelElement first, ModelElement second) {
      if(first.getClass() != second.getClass()) {
         return 0.0F;
      }

      float name = TextSimilarity.similarity(first.getName(), second.getName());
      return SimilarityUtils.combineLoose(name, SimilarityUtils.nameSimilarity(first.getChildren(), second.getChildren()));
   }
}
