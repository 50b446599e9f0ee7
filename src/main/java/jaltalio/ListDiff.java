/*
 * Matches two item lists through the inherited compare with the shared options; the lists are
 * held by reference and not copied.
 */
package jaltalio;

import java.util.ArrayList;

public class ListDiff extends ComparisonBase {
    private final ArrayList leftItems;
    private final ArrayList rightItems;

    public ListDiff(ArrayList leftItems, ArrayList rightItems, Options options) {
        super(options);
        this.leftItems = leftItems;
        this.rightItems = rightItems;
    }

    public MatchResult compare(ProgressMonitor p) {
        return compare(leftItems, rightItems, p);
    }
}
