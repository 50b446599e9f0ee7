/*
 * Scores 1 when two named elements have exactly equal names and 0 otherwise, so the comparison is
 * case-sensitive.
 */
package jaltalio;

public class NameEqualityComparator extends AbstractMemberComparator implements ScoreComparator {
   @Override
   public float compare(Element first, Element second) {
      Named left = (Named)first;
      Named right = (Named)second;
      return left.getName().equals(right.getName())?1.0F:0.0F;
   }
}
