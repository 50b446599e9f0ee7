/*
 * A scorer written against Element; the ModelElement form hands on to it.
 */
package jaltalio;

public interface ScoreComparator extends PairScorer {
   float compare(Element first, Element second);

   @Override
   default float compare(ModelElement first, ModelElement second) {
      return this.compare((Element)first, (Element)second);
   }
}
