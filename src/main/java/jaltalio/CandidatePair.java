/*
 * A scored pair of elements, optionally found from a parent pair. Two pairs are equal when they hold
 * the same left and right elements, whatever their scores.
 */
package jaltalio;

import java.util.Objects;

public class CandidatePair implements Match {
   private final Element left;
   private final Element right;
   private final float score;
   private final CandidatePair parent;

   public CandidatePair(Element left, Element right, float score, CandidatePair parent) {
      this.left = left;
      this.right = right;
      this.score = score;
      this.parent = parent;
   }

   // Copies an existing match; a match that carries no score counts as certain.
   public CandidatePair(Match match) {
      this(match.getLeft(), match.getRight(), match instanceof CandidatePair?((CandidatePair)match).score:1.0F, null);
   }

   @Override
   public Element getLeft() {
      return this.left;
   }

   @Override
   public Element getRight() {
      return this.right;
   }

   public float getScore() {
      return this.score;
   }

   public CandidatePair getParent() {
      return this.parent;
   }

   @Override
   public boolean equals(Object o) {
      if(!(o instanceof CandidatePair)) {
         return false;
      }

      CandidatePair other = (CandidatePair)o;
      return Objects.equals(this.left, other.left) && Objects.equals(this.right, other.right);
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.left, this.right);
   }

   @Override
   public String toString() {
      return this.left.getName() + " <-> " + this.right.getName() + " (" + this.score + ")";
   }
}
