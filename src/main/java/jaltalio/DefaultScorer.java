/*
 * The generic score: 0 for elements of different classes, else the mean of name and attribute
 * similarity.
 */
package jaltalio;

public class DefaultScorer extends ScoreBase implements PairScorer {
   @Override
   public float compare(ModelElement first, ModelElement second) {
      if(first.getClass() != second.getClass()) {
         return 0.0F;
      }

      float name = TextSimilarity.similarity(first.getName(), second.getName());
      return 0.5F * name + 0.5F * this.attributeScore((Element)first, (Element)second);
   }
}
