/*
 * The subsystem rules DiffRunner runs with. Candidates have the same numbers of inputs and outputs.
 * While a strict pass runs, a rule match needs a strict match (equal names and port counts, and at
 * depth 1 or more equal content names) and scores combine strictly; after finishPass they combine
 * loosely, and a rule match needs a score of 0.9.
 */
package jaltalio;

import java.util.HashSet;
import java.util.Set;

public class StrictRules extends MatchRules {
   private boolean strict = false;

   @Override
   public void startPass() {
      this.strict = true;
   }

   @Override
   public void finishPass() {
      this.strict = false;
   }

   @Override
   public boolean isCandidate(Subsystem left, Subsystem right) {
      return SimilarityUtils.sameInputs(left, right) && SimilarityUtils.sameOutputs(left, right);
   }

   public boolean isStrictMatch(Subsystem left, Subsystem right, int depth) {
      if(!left.getName().equals(right.getName()) || !this.isCandidate(left, right)) {
         return false;
      }

      return depth <= 0 || SimilarityUtils.nameSimilarity(left.getContent(), right.getContent()) == 1.0F;
   }

   // Content names are the structure, the subsystem names the text.
   @Override
   public float matchScore(Subsystem left, Subsystem right) {
      float structure = SimilarityUtils.nameSimilarity(left.getContent(), right.getContent());
      float text = SimilarityUtils.textSimilarity(left.getName(), right.getName());
      return this.strict?SimilarityUtils.combineStrict(structure, text):SimilarityUtils.combineLoose(structure, text);
   }

   // Shared neighbour names on both sides of the lines, combined with the name similarity.
   @Override
   public float similarityScore(ModelElement left, ModelElement right) {
      Set leftNames = SimilarityUtils.namesOf(neighbours(left));
      Set rightNames = SimilarityUtils.namesOf(neighbours(right));
      int size = Math.max(leftNames.size(), rightNames.size());
      float context = size == 0?0.0F:(float)SimilarityUtils.intersect(leftNames, rightNames).size() / size;
      return SimilarityUtils.combineLoose(context, SimilarityUtils.textSimilarity(left.getName(), right.getName()));
   }

   @Override
   public boolean matches(ModelElement first, ModelElement second) {
      Subsystem left = (Subsystem)first;
      Subsystem right = (Subsystem)second;
      if(!this.isCandidate(left, right)) {
         return false;
      }

      return this.strict?this.isStrictMatch(left, right, 1):this.matchScore(left, right) >= 0.9F;
   }

   @Override
   public float score() {
      return this.strict?1.0F:0.9F;
   }

   static Set neighbours(ModelElement element) {
      Set result = new HashSet(SimilarityUtils.linkedExceptRefs(element, Direction.IN));
      result.addAll(SimilarityUtils.linkedExceptRefs(element, Direction.OUT));
      return result;
   }
}
