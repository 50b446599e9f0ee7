/*
 * Scores junctions of the same class by their matched neighbours, combined loosely with their name
 * similarity.
 */
package jaltalio;

public class SubcomponentMatcher extends SubchartPairScorer {
   public SubcomponentMatcher(SubchartComparison comparison) {
      super(comparison);
   }

   @Override
   public float compare(ModelElement first, ModelElement second) {
      if(first.getClass() != second.getClass()) {
         return 0.0F;
      }

      return SimilarityUtils.combineLoose(this.contextScore(first, second), TextSimilarity.similarity(first.getName(), second.getName()));
   }
}
