/*
 * Scores two lines. Compatible lines (same class and port index) score 0.5, plus 0.25 for each end
 * whose left element is matched with the right one in the options.
 */
package jaltalio;

public class PortScorer implements PairScorer {
   private final Options options;

   public PortScorer(Options options) {
      this.options = options;
   }

   public static boolean areCompatible(Line left, Line right) {
      return left.getClass() == right.getClass() && ValueUtils.equalValues(left.getPortIndex(), right.getPortIndex());
   }

   @Override
   public float compare(ModelElement first, ModelElement second) {
      Line left = (Line)first;
      Line right = (Line)second;
      if(!areCompatible(left, right)) {
         return 0.0F;
      }

      return 0.5F + this.endScore(left.getSource(), right.getSource()) + this.endScore(left.getTarget(), right.getTarget());
   }

   public boolean matches(FunctionPort left, FunctionPort right) {
      return this.compare(left, right) >= 0.75F;
   }

   private float endScore(Element left, Element right) {
      if(left == null || right == null) {
         return 0.0F;
      }

      Match match = this.options.getMatch(left, Side.LEFT);
      return match != null && match.getRight() == right?0.25F:0.0F;
   }
}
