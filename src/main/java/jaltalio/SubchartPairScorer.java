/*
 * Scores subchart elements for propagation. The direct score is the name similarity of two elements
 * of the same class. In context, the share of the left neighbour's own neighbours whose match lies
 * among the right neighbour's neighbours is combined strictly with the direct score.
 */
package jaltalio;

import java.util.Set;

public class SubchartPairScorer implements PairScorer {
   protected final Options options;

   public SubchartPairScorer(SubchartComparison comparison) {
      this.options = comparison.options;
   }

   @Override
   public float compare(ModelElement first, ModelElement second) {
      return first.getClass() != second.getClass()?0.0F:TextSimilarity.similarity(first.getName(), second.getName());
   }

   @Override
   public float compareInContext(Element left, Element right, Element leftNeighbour, Element rightNeighbour) {
      if(leftNeighbour.getClass() != rightNeighbour.getClass()) {
         return 0.0F;
      }

      return SimilarityUtils.combineStrict(this.contextScore(leftNeighbour, rightNeighbour), this.compare(leftNeighbour, rightNeighbour));
   }

   protected float contextScore(ModelElement first, ModelElement second) {
      Set leftNeighbours = StrictRules.neighbours(first);
      Set rightNeighbours = StrictRules.neighbours(second);
      if(leftNeighbours.isEmpty()) {
         return 0.0F;
      }

      int matched = 0;
      for(ModelElement neighbour : (Set<ModelElement>)leftNeighbours) {
         Match match = this.options.getMatch(neighbour, Side.LEFT);
         if(match != null && rightNeighbours.contains(match.getRight())) {
            ++matched;
         }
      }

      return (float)matched / Math.max(leftNeighbours.size(), rightNeighbours.size());
   }
}
