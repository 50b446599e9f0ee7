/*
 * Scoring helpers for coordinates and labels.
 */
package jaltalio;

public abstract class NumericScoreBase extends ScoreBase {
   /**
    * Mean closeness of the coordinates, each 1 - |a - b| / max(|a|, |b|); a coordinate only one
    * side has counts 0. (10, 20) against (10, 40) gives (1 + 0.5) / 2 = 0.75.
    */
   protected float numericScore(Number[] first, Number[] second) {
      int count = Math.max(first.length, second.length);
      if(count == 0) {
         return 1.0F;
      }

      float total = 0.0F;
      for(int i = 0; i < Math.min(first.length, second.length); ++i) {
         double a = first[i].doubleValue();
         double b = second[i].doubleValue();
         double scale = Math.max(Math.abs(a), Math.abs(b));
         total += scale == 0.0D?1.0F:(float)Math.max(0.0D, 1.0D - Math.abs(a - b) / scale);
      }

      return total / count;
   }

   protected float labelScore(ModelElement first, ModelElement second) {
      return TextSimilarity.similarity(first.getName(), second.getName());
   }
}
