/*
 * Rules for matching subsystems: which pairs are candidates at all, how well a candidate pair
 * matches, and how similar two elements are in their surroundings. A pass between startPass and
 * finishPass may apply stricter rules.
 */
package jaltalio;

public abstract class MatchRules implements PairMatchRule {
   public abstract boolean isCandidate(Subsystem left, Subsystem right);

   public abstract float matchScore(Subsystem left, Subsystem right);

   public abstract float similarityScore(ModelElement left, ModelElement right);

   public abstract void startPass();

   public abstract void finishPass();
}
