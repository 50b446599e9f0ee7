/*
 * Scores two block components. The score is zero unless both are the same class and compatible in
 * kind; otherwise it is 0.9 times label similarity plus 0.1 times parameter similarity. Example:
 * label similarity 0.8 and parameter similarity 0.5 give 0.72 + 0.05 = 0.77.
 */
package jaltalio;

abstract class ComponentComparator extends AbstractMemberComparator implements ScoreComparator {
   @Override
   public float compare(Element first, Element second) {
      BlockComponent left = (BlockComponent)first;
      BlockComponent right = (BlockComponent)second;
      return left.getClass() != right.getClass()?0.0F:(!this.isCompatible(left, right)?0.0F:0.9F * this.similarity(left.getLabel(), right.getLabel()) + 0.1F * this.parameterSimilarity(left, right));
   }

   // Both components must share a kind, or neither may have either kind.
   protected boolean isCompatible(BlockComponent left, BlockComponent right) {
      return !ComponentTraits.isPrimaryKind(left) && !ComponentTraits.isPrimaryKind(right)?(!ComponentTraits.isSecondaryKind(left) && !ComponentTraits.isSecondaryKind(right)?true:ComponentTraits.isSecondaryKind(left) && ComponentTraits.isSecondaryKind(right)):ComponentTraits.isPrimaryKind(left) && ComponentTraits.isPrimaryKind(right);
   }
}
