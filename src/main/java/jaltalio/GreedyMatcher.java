/*
 * Greedy one-to-one assignment in two calls that must come in order. collect scores every
 * left-right combination and keeps those at or above the threshold. assign then takes them from
 * the highest score down, accepting a pair only when neither element is already used. The
 * candidate list is held between the calls and cleared by assign, and assign does nothing when no
 * list is held.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.function.Consumer;
import java.util.function.Predicate;

class GreedyMatcher implements MatchStrategy {

    private ArrayList candidates = null;

    @Override
    public void collect(
            Collection left,
            Collection right,
            PairScorer scorer,
            float threshold,
            Predicate restrict,
            ProgressMonitor progress
    ) {

        if (left.isEmpty() || right.isEmpty()) {
            return;
        }

        ArrayList collected = new ArrayList();

        for (Iterator iterator = left.iterator(); iterator.hasNext();) {
            progress.step();
            ModelElement el1 = (ModelElement) iterator.next();
            inner:
            for (Iterator it2 = right.iterator(); it2.hasNext();) {
                ModelElement el2 = (ModelElement) it2.next();
                // Scores below threshold are dropped here, so a score equal to the threshold is
                // kept; an optional restrict can drop more pairs before sorting.
                float score = scorer.compare(el1, el2);

                // Ignore here to speed up
                if (score < threshold) continue inner;

                if (restrict != null) {
                    MatchPair pair = new MatchPair(el1, el2, score);
                    // Delegate generalized matching restrict logic
                    if (!restrict.test(pair)) continue inner;
                }

                Candidate candidate = new Candidate(el1, el2, score);
                collected.add(candidate);
            }
        }

        candidates = collected;
    }

    @Override
    public void assign(
            Predicate restrict,
            Consumer gather,
            ProgressMonitor progress
    ) {

        if (candidates == null) {
            // Collect before assign
            return;
        }

        ArrayList matchCandidates = candidates;
        candidates = null;

        // Sorts descending by score. List.sort is stable, so equal scores keep collect order,
        // which follows left-then-right iteration.
        matchCandidates.sort((Comparator<Candidate>) (v1, v2)
                -> -Float.compare(v1.score(), v2.score())
        );

        // Identity maps track used elements by reference, so distinct elements that are equal
        // under equals stay separate.
        IdentityHashMap visited = new IdentityHashMap();
        IdentityHashMap consumed = new IdentityHashMap();

        for (Iterator it = matchCandidates.iterator(); it.hasNext();) {
            Candidate candidate = (Candidate) it.next();

            ModelElement left = candidate.first();
            ModelElement right = candidate.second();

            if (visited.containsKey(left) || consumed.containsKey(right)) {
                continue;
            }

            // Here we have the best scoring pair, but more restriction may be employed.
            MatchPair pair = new MatchPair(left, right, candidate.score());

            // A pair rejected here marks neither element as used, so both stay open for
            // lower-scoring candidates.
            if (restrict != null && !restrict.test(pair)) {
                continue;
            }

            gather.accept(pair);
            progress.advance(2);

            visited.put(left, left);
            consumed.put(right, right);
        }
    }
}
