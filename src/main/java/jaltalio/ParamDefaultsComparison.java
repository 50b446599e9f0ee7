/*
 * Compares two sets of parameter defaults entry by entry: entries pair when their names are equal.
 */
package jaltalio;

public class ParamDefaultsComparison extends ComparisonBase {
   private final ParamDefaults left;
   private final ParamDefaults right;

   public ParamDefaultsComparison(ParamDefaults left, ParamDefaults right, Options options) {
      super(options);
      this.left = left;
      this.right = right;
   }

   public MatchResult compare(ProgressMonitor monitor) {
      ElementMatcher matcher = new ElementMatcher(this.left.getChildren(), this.right.getChildren(), this.options);
      matcher.matchScored(new NameEqualityComparator(), 1.0F, monitor);
      return new MatchResult(matcher.getMatched());
   }
}
