/*
 * A scored combination that GreedyMatcher holds between collect and assign.
 */
package jaltalio;

record Candidate(ModelElement first, ModelElement second, float score) {
}
