/*
 * Matches two item lists through the inherited matchChildren with the shared helper; the lists are
 * held by reference and not copied.
 */
package jaltalio;

import java.util.ArrayList;

public class ListDiff extends BaseComparison {
    private final ArrayList leftItems;
    private final ArrayList rightItems;

    public ListDiff(ArrayList leftItems, ArrayList rightItems, SideHelper helper) {
        super(helper);
        this.leftItems = leftItems;
        this.rightItems = rightItems;
    }

    public MatchResult compare(Progress p) {
        return matchChildren(leftItems, rightItems, p);
    }
}
