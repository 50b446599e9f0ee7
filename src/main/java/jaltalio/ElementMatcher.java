/*
 * Pairs elements of two collections in three ways: matchPairs applies a yes/no rule in encounter
 * order, while matchRules and matchScored score the combinations not yet partnered and hand them
 * to GreedyMatcher. Every method adds its pairs to the shared matched set. matchPairs and
 * matchRules also remove paired elements from the constructor's collections, which are the
 * caller's own objects. matchScored leaves those collections intact and only attaches pairs to
 * the options.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A utility for comparing and matching elements of two collections.
 *
 * <p> The class maintains references to both collections and adjusts them when
 * matched elements are found. The set of matched elements is also maintained by
 * the utility.
 *
 */
public class ElementMatcher {

    private final Collection left;
    private final Collection right;

    /**
     * Accumulates pairs from every match call on this instance; getMatched returns this live set,
     * not a copy.
     */
    private final Set matched = new HashSet();

    private final Options options;

    public ElementMatcher(Collection left, Collection right, Options options) {
        this.left = left;
        this.right = right;
        this.options = options;
    }

    /**
     * Pairs each element of the first collection with the first element of the
     * second collection that the rule accepts, and removes both from their
     * collections.
     */
    public void matchPairs(PairMatchRule rule, ProgressMonitor p) {
        for (Iterator itA = this.left.iterator(); itA.hasNext();) {
            p.step();
            ModelElement elA = (ModelElement) itA.next();

            // Removing through both iterators lets the outer loop continue over the shrunken left
            // collection, and the break moves on to the next left element once a pair is formed.
            // p.advance(2) counts both elements.
            for (Iterator itB = this.right.iterator(); itB.hasNext();) {
                ModelElement elB = (ModelElement) itB.next();
                if (rule.matches(elA, elB)) {
                    itA.remove();
                    itB.remove();

                    MatchPair pair = new MatchPair(elA, elB, rule.score());
                    matched.add(pair);
                    pair.attach(options);
                    
                    p.advance(2);

                    break;
                }
            }
        }
    }

    /**
     * The scorer gives 0 unless the rules declare the two subsystems candidates. Pairs at or above
     * threshold are collected, and restrict is applied only while assigning, after sorting.
     */
    public void matchRules(MatchRules rules, float threshold, ProgressMonitor p) {
        ArrayList a = filter(left, Side.LEFT);
        ArrayList b = filter(right, Side.RIGHT);

        PairScorer scorer = (ModelElement el1, ModelElement el2) -> {
            Subsystem left = (Subsystem) el1;
            Subsystem right = (Subsystem) el2;
            if (!rules.isCandidate(left, right)) {
                return 0.0f;
            } else {
                return rules.matchScore(left, right);
            }
        };

        // A pair passes when the sample times are equal, or else when isStrictMatch with argument
        // 1 holds. Otherwise its similarity score is checked against a bound, which is 0.5 when
        // either side lacks a subsystem reference and 0.75 otherwise. The cast requires rules to be a StrictRules
        // instance whenever the sample times differ.
        Predicate restrict = (Predicate<MatchPair>) pair -> {
            Subsystem ss1 = (Subsystem) pair.first();
            Subsystem ss2 = (Subsystem) pair.second();

            boolean sampleTimesMatch = ValueUtils.equalValues(ss1.getSampleTime(), ss2.getSampleTime());

            boolean result;

            if (sampleTimesMatch) {
                result = true;
            } else if (((StrictRules) rules).isStrictMatch(ss1, ss2, 1)){
                result = true;
            } else if (ss1.getSubsystemRef() == null || ss2.getSubsystemRef() == null) {
                float score = rules.similarityScore(ss1, ss2);
                result = score >= 0.5f;
            } else {
                float score = rules.similarityScore(ss1, ss2);
                result = score >= 0.75f;
            }

            return result;
        };

        // Removes paired elements from the original collections, not from the filtered copies a
        // and b that GreedyMatcher works on.
        Consumer gather = (Consumer<MatchPair>) pair -> {
            matched.add(pair);
            pair.attach(options);
            left.remove(pair.first());
            right.remove(pair.second());
        };

        MatchStrategy greedy = new GreedyMatcher();
        greedy.collect(a, b, scorer, threshold, null, p);
        greedy.assign(restrict, gather, p);
    }

    /**
     * Scores all pairwise combinations of two collections. Then for each
     * element takes the best matching one (if it satisfies the threshold score)
     * as a matched element.
     *
     * @param scorer a pair score processing method
     * @param threshold the minimum score for match
     */
    public void matchScored(PairScorer scorer, float threshold, ProgressMonitor p) {

        // Nothing is scored, matched or linked when either side is empty.
        if (left.isEmpty() || right.isEmpty()) return;
        
        ArrayList a = filter(left, Side.LEFT);
        ArrayList b = filter(right, Side.RIGHT);

        Consumer gather = (Consumer<MatchPair>) pair -> {
            matched.add(pair);
            pair.attach(options);
        };

        MatchStrategy greedy = new GreedyMatcher();
        greedy.collect(a, b,
                scorer, threshold,
                null, p);
        greedy.assign(null, gather, p);
    }

    /**
     * Returns the set of matched pairs.
     *
     * @return the matched pairs
     */
    public Set getMatched() {
        return this.matched;
    }

    /**
     * Collects the left elements the options do not report as matched.
     */
    public Set getUnmatchedLeft() {
        Set result = new HashSet();
        for (Iterator iterator = this.left.iterator(); iterator.hasNext();) {
            ModelElement el = (ModelElement) iterator.next();
            if (!options.isMatched(el, Side.LEFT)) result.add(el);
        }
        return result;
    }

    /**
     * Copies raw without the elements already partnered on the given side, so a repeated match
     * call skips pairs formed earlier.
     */
    private ArrayList filter(Collection raw, Side side) {
        ArrayList elements = new ArrayList();
        for (ModelElement el1 : (Collection<ModelElement>) raw) {
            if (options.isMatched(el1, side)) continue;
            else {
                elements.add(el1);
            }
        }
        elements.trimToSize();
        return elements;
    }
}
