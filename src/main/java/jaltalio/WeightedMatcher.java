/*
 * A rule written against Element whose weight is the score of its pairs.
 */
package jaltalio;

public interface WeightedMatcher extends PairMatchRule {
   boolean matches(Element first, Element second);

   float getWeight();

   @Override
   default boolean matches(ModelElement first, ModelElement second) {
      return this.matches((Element)first, (Element)second);
   }

   @Override
   default float score() {
      return this.getWeight();
   }
}
