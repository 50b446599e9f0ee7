/*
 * Scores two ports by name similarity; ports with different tags score 0.
 */
package jaltalio;

public class PortNameMatcher implements PairScorer {
   public PortNameMatcher(SubchartComparison comparison) {
   }

   @Override
   public float compare(ModelElement first, ModelElement second) {
      Port left = (Port)first;
      Port right = (Port)second;
      return !left.getTag().equals(right.getTag())?0.0F:TextSimilarity.similarity(left.getName(), right.getName());
   }
}
