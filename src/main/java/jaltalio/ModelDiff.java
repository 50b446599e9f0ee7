/*
 * Compares two models by matching three kinds of contents separately, then optionally the roots,
 * then ports against everything paired so far. The first two kinds use inherited matchers, and the
 * third is scored by StateComparator at 0.75. Pairs are gathered in a HashSet, so equal pairs from
 * different steps appear once.
 */
package jaltalio;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class ModelDiff extends AbstractCollectionComparison {

    private final Model left;
    private final Model right;

    /**
     * Root pairing is on unless setIncludeRoot(false) is called before compare.
     */
    private boolean includeRoot = true;
    
    public ModelDiff(Model left, Model right, Options options) {
        super(options); 
        this.left = left;
        this.right = right;
    }

    public MatchResult compare(ProgressMonitor p) {

        p.step();
        MatchResult firstKind = matchFirstKind(
                left.getFirstKind(),
                right.getFirstKind(),
                p
        );

        MatchResult secondKind = matchSecondKind(
                left.getSecondKind(),
                right.getSecondKind(),
                p
        );

        MatchResult recursive = matchRecursive(
                left.getThirdKind(),
                right.getThirdKind(),
                p
        );

        Set pairs = new HashSet();
        
        if (includeRoot) {
            MatchPair root = compare(left, right, p);
            pairs.add(root);
        }
        
        pairs.addAll(firstKind.getPairs());
        pairs.addAll(secondKind.getPairs());
        pairs.addAll(recursive.getPairs());

        // Port matching runs last, so it sees every earlier pair, including the root pair when
        // that is enabled.
        pairs.addAll(matchPorts(new MatchResult(pairs), p).getPairs());
        
        return new MatchResult(pairs);
    }
    
    private MatchResult matchRecursive(Collection a, Collection b, ProgressMonitor p) {

        ElementMatcher matcher = new ElementMatcher(a, b, options);

        matcher.matchScored(
                new StateComparator(),
                0.75f,
                p
        );

        return new MatchResult(matcher.getMatched());
    }

    public void setIncludeRoot(boolean value) {
        this.includeRoot = value;
    }
}
