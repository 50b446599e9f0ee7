/*
 * Grows matches outward from given pairs. For each pair it scores the incoming neighbours of the
 * left element against those of the right, then the outgoing ones. Any neighbour pair scoring at
 * least 0.6 becomes a new pair whose parent is the given pair. Results build up in one MatchResult
 * per instance, pruned after each pair and again at the end.
 */
package jaltalio;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PairMatcher {
   private static final Logger log = LoggerFactory.getLogger(PairMatcher.class);
   /**
    * Shared by every pair of a matchAll call, so a second call on the same instance adds to the
    * earlier result.
    */
   protected final MatchResult result = new MatchResult();
   protected final Options options;

   public PairMatcher(Options options) {
      this.options = options;
   }

   public MatchResult matchAll(PairScorer scorer, MatchResult pairs, ProgressMonitor monitor) {
      for(CandidatePair pair : (Iterable<CandidatePair>)pairs) {
         // One progress step per input pair.
         monitor.step();
         MatchResult pairResult = this.matchPair(pair, scorer);
         pairResult.prune();
         this.result.add(pairResult);
      }

      this.result.prune();
      return this.result;
   }

   private MatchResult matchPair(CandidatePair pair, PairScorer scorer) {
      MatchResult matches = new MatchResult();
      Element left = pair.getLeft();
      Element right = pair.getRight();
      // Blocks may use the context score only when their inputs are similar; other element kinds
      // always may. Assumes right is a Block whenever left is, else the cast fails.
      boolean inputsComparable = !(left instanceof Block) || SimilarityUtils.sameInputs((Block)left, (Block)right);
      this.addMatches(scorer, matches, left, right, SimilarityUtils.linkedExceptRefs(left, Direction.IN), SimilarityUtils.linkedExceptRefs(right, Direction.IN), pair, inputsComparable);
      boolean outputsComparable = !(left instanceof Block) || SimilarityUtils.sameOutputs((Block)left, (Block)right);
      this.addMatches(scorer, matches, left, right, SimilarityUtils.linkedExceptRefs(left, Direction.OUT), SimilarityUtils.linkedExceptRefs(right, Direction.OUT), pair, outputsComparable);
      return matches;
   }

   // Pairs the neighbours of a matched pair; the context score is tried first, the direct score as fallback.
   private void addMatches(PairScorer scorer, MatchResult matches, Element left, Element right, Set leftNeighbours, Set rightNeighbours, CandidatePair parent, boolean useContext) {
      // Already matched right neighbours are removed once up front; matched left neighbours are
      // skipped one by one below.
      Set candidates = this.excludeMatched(rightNeighbours, Side.RIGHT);

      for(Element leftNeighbour : (Set<Element>)leftNeighbours) {
         if(this.options.isMatched(leftNeighbour, Side.LEFT)) {
            continue;
         }

         // Every remaining right neighbour that reaches the threshold yields a pair, so one left
         // neighbour can produce several candidates.
         for(Element rightNeighbour : (Set<Element>)candidates) {
            Float score = null;
            // Without context the score is 0 and only the direct score can qualify. Example:
            // context 0.5 and direct 0.7 give 0.7; context 0.65 gives 0.65 without computing the
            // direct score.
            float contextScore = useContext?scorer.compareInContext(left, right, leftNeighbour, rightNeighbour):0.0F;
            if(contextScore >= 0.6F) {
               score = contextScore;
            } else {
               float directScore = scorer.compare(leftNeighbour, rightNeighbour);
               if(directScore >= 0.6F) {
                  score = directScore;
               }
            }

            if(score != null) {
               matches.add(new CandidatePair(leftNeighbour, rightNeighbour, score.floatValue(), parent));
            }
         }
      }
   }

   /**
    * Returns the input set itself when none of its elements is matched, avoiding a copy; otherwise
    * returns a new set without the matched ones.
    */
   private Set excludeMatched(Set elements, Side side) {
      HashSet matched = null;

      for(Element element : (Set<Element>)elements) {
         if(!this.options.isMatched(element, side)) {
            continue;
         }

         if(matched == null) {
            matched = new HashSet();
         }

         matched.add(element);
      }

      if(matched != null) {
         HashSet remaining = new HashSet(elements);
         remaining.removeAll(matched);
         return remaining;
      } else {
         return elements;
      }
   }
}
