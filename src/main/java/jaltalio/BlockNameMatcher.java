/*
 * Scores two compatible lines by the names of the elements at their ends: the mean name similarity
 * of the sources and of the targets, where an end missing on both sides counts as alike and on one
 * side as different.
 */
package jaltalio;

public class BlockNameMatcher implements PairScorer {
   public BlockNameMatcher(SubchartComparison comparison, Options options) {
   }

   @Override
   public float compare(ModelElement first, ModelElement second) {
      Line left = (Line)first;
      Line right = (Line)second;
      if(!PortScorer.areCompatible(left, right)) {
         return 0.0F;
      }

      return (endScore(left.getSource(), right.getSource()) + endScore(left.getTarget(), right.getTarget())) / 2.0F;
   }

   private static float endScore(Element left, Element right) {
      if(left == null || right == null) {
         return left == right?1.0F:0.0F;
      }

      return TextSimilarity.similarity(left.getName(), right.getName());
   }
}
