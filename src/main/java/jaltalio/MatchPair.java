/*
 * A pair chosen by a matcher. attach records it in the options, so later matching sees both
 * elements as matched.
 */
package jaltalio;

public class MatchPair extends CandidatePair {
   public MatchPair(ModelElement first, ModelElement second, float score) {
      super((Element)first, (Element)second, score, null);
   }

   public ModelElement first() {
      return this.getLeft();
   }

   public ModelElement second() {
      return this.getRight();
   }

   public void attach(Options options) {
      options.register(this);
   }
}
