/*
 * Scores how well two elements match, from 0 to 1. compareInContext scores two neighbours of an
 * already matched pair; without more knowledge of the context it is the direct score.
 */
package jaltalio;

@FunctionalInterface
public interface PairScorer {
   float compare(ModelElement first, ModelElement second);

   default float compareInContext(Element left, Element right, Element leftNeighbour, Element rightNeighbour) {
      return this.compare(leftNeighbour, rightNeighbour);
   }
}
