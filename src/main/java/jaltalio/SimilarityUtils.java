/*
 * Static helpers for similarity scoring: port-count checks on subsystems, two-hop link lookups,
 * name-set similarity, and two formulas that fold a pair of scores into one. Port counts come from
 * the Ports array when it is present and otherwise from a PortCounts child. nameSimilarity builds
 * on namesOf and textSimilarity, while the combine methods stand apart from the rest.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility methods for estimating similarity between elements.
 */
public final class SimilarityUtils {

    private static final Logger log = LoggerFactory.getLogger(SimilarityUtils.class);

    /**
     * @param left a Subsystem which should have Ports property
     * @param right another Subsystem which should have Ports property
     * @return true if both systems have NumberValues at index 0 (amount of
     * Inports) of the Ports array equal, or if neither of them has Ports array,
     * and PortCounts subsectoin with "in" parameter having equal values,
     * otherwise false
     */
    public static boolean sameInputs(Subsystem left, Subsystem right) {
        Number inLeft = inputCount(left);
        Number inRight = inputCount(right);

        return sameNumber(inLeft, inRight);
    }

    /**
     * @param left a Subsystem which should have Ports property
     * @param right another Subsystem which should have Ports property
     * @return true if both systems have NumberValues at index 1 (amount of
     * Outports) of the Ports array equal, or if neither of them has Ports array
     * and PortCounts subsectoin with "out" parameter with of equal values,
     * otherwise false
     */
    public static boolean sameOutputs(Subsystem left, Subsystem right) {
        Number outLeft = outputCount(left);
        Number outRight = outputCount(right);

        return sameNumber(outLeft, outRight);
    }

    /**
     * Two missing counts count as equal and one missing count as different. Otherwise
     * Number.equals decides, so an Integer 2 and a Double 2.0 are not equal.
     */
    private static boolean sameNumber(Number x, Number y) {
        if (x == null && y == null) return true;
        else if (x == null || y == null) return false;
        else return x.equals(y);
    }

    /**
     * If element has a Ports property, it gets a Number from index 0 of Ports
     * array. If no Ports does exist, then it tries to find a parameter "in"
     * from section PortCounts, which is child of 'element'
     *
     * @param element any Model element
     * @return null, if failed (didn't find Ports or PortCounts properties) or a
     * Java Number if succeeded
     */
    private static Number inputCount(Subsystem element) {
        Number inCount = null;

        // The Ports property takes precedence: when it exists, PortCounts is not consulted even if
        // countAt finds no number in it.
        Property portsProperty = element.findProperty("Ports");

        if (portsProperty != null) {
            // 0 depicts Inport in Ports array
            inCount = countAt(portsProperty, 0);
        } else {
            ModelElement portCounts = element.getChild("PortCounts");
            if (portCounts != null) {
                Property inProperty = portCounts.getProperty("in");
                if (inProperty != null) {
                    Value inValue = inProperty.getValue();
                    if (inValue instanceof NumberValue) {
                        inCount = ((NumberValue) inValue).value;
                    }
                }
            }
        }

        return inCount;
    }

    /**
     * If element has a Ports property, it gets a Number from index 1 of Ports
     * array. If no Ports does exist, then it tries to find a parameter "out"
     * from section PortCounts, which is child of 'element'
     *
     * @param element any Model element
     * @return null, if failed (didn't find Ports or PortCounts properties) or a
     * Java Number if succeeded
     */
    private static Number outputCount(Subsystem element) {
        Number outCount = null;

        // Mirrors inputCount, using index 1 and the "out" parameter.
        Property portsProperty = element.findProperty("Ports");

        if (portsProperty != null) {
            // 1 depicts Outport in Ports array
            outCount = countAt(portsProperty, 1);
        } else {
            ModelElement portCounts = element.getChild("PortCounts");
            if (portCounts != null) {
                Property outProperty = portCounts.getProperty("out");
                if (outProperty != null) {
                    Value outValue = outProperty.getValue();
                    if (outValue instanceof NumberValue) {
                        outCount = ((NumberValue) outValue).value;
                    }
                }
            }
        }

        return outCount;
    }

    /**
     * Returns the entry at pos only when the property's value is an ArrayValue long enough to hold
     * it. Ports [2, 1] gives 2 at pos 0 and 1 at pos 1, while Ports [3] gives null at pos 1; a
     * non-array value always gives null.
     */
    private static Number countAt(Property portsProperty, int pos) {
        Number count = null;
        Value v = portsProperty.getValue();
        // A System block should have an array of Ports
        if (v instanceof ArrayValue) {
            ArrayValue portValues = (ArrayValue) v;

            if (portValues.values.length >= pos + 1) {
                count = portValues.values[pos];
            }
        }

        return count;
    }

    /**
     * Collects the elements linked to the given element, and the elements
     * linked to those, by the given criteria.
     *
     * @param element the origin
     * @param criteria the linking criteria
     * @return a set of linked elements
     */
    public static Set linked(ModelElement element, Criteria criteria) {
        // The direct links are collected first and then linked again as a set, and only the second
        // lookup's result is returned.
        Set linkedDirect = Relations.linked(element, criteria);
        return Relations.linked(linkedDirect, criteria);
    }

    public static Set linkedExceptRefs(ModelElement element, Criteria criteria) {
        Set linkedElements = linked(element, criteria);

        // Virtual subsystems are removed only when the origin is itself a linked-block subsystem;
        // for any other origin the set is returned as linked produced it. Removal goes through the
        // iterator so the set can change while it is walked.
        if (element instanceof Subsystem && SubsystemUtils.isLinkedBlock(element)) {
            for (Iterator it = linkedElements.iterator(); it.hasNext();) {
                ModelElement linked = (ModelElement) it.next();
                if (linked instanceof Subsystem && SubsystemUtils.isVirtualSubsystem((Subsystem) linked)) {
                    it.remove();
                }
            }
        }

        return linkedElements;
    }

    /**
     * Returns the distinct names of the elements, skipping any element whose getName throws
     * UnsupportedOperationException or returns null.
     */
    public static Set namesOf(Collection elements) {
        Set res = new HashSet();
        for (ModelElement e : (Collection<ModelElement>) elements) {
            String name = null;
            try {
                name = e.getName();
            } catch (UnsupportedOperationException ex) {
                // Unavailable names, lines, elements without names
                continue;
            }
            if (name == null) continue;

            res.add(name);
        }
        return res;
    }

    /**
     * Greedily pairs each left name with at most one right name and returns the matched count
     * divided by the larger name set. Two empty sets give 1, and exactly one empty set gives 0.
     */
    public static float nameSimilarity(Collection left, Collection right) {
        Set aNames = namesOf(left);
        Set bNames = namesOf(right);

        if (aNames.isEmpty() && bNames.isEmpty()) {
            return 1f;
        }

        int matchCount = 0;
        int maxSize = Integer.max(aNames.size(), bNames.size());

        final float threshold = 0.85f;
        final float cutoff = 0.99f;

        ArrayList crossNames = new ArrayList(bNames);

        // For each left name, an exact match wins at once. A case-insensitive match raises the bar
        // to 0.99, so later candidates skip textSimilarity; otherwise the best textSimilarity
        // above 0.85 is kept. With {"Solver", "StopTime"} against {"solver", "Start"}, "Solver"
        // takes "solver", and if "StopTime" and "Start" score no more than 0.85, the result is
        // 1/2.
        for (Iterator itA = aNames.iterator(); itA.hasNext();) {
            String a = (String) itA.next();
            float highscore = threshold;
            int bestIndex = -1;

            for (int i = 0; i < crossNames.size(); i++) {
                String b = (String) crossNames.get(i);

                if (a.equals(b)) {
                    bestIndex = i;
                    break;
                }

                if (a.equalsIgnoreCase(b)) {
                    highscore = cutoff;
                    bestIndex = i;
                    continue;
                }

                if (highscore < cutoff) {
                    float match = textSimilarity(a.toLowerCase(), b.toLowerCase());
                    if (match > highscore) {
                        highscore = match;
                        bestIndex = i;
                    }
                }
            }
            if (bestIndex != -1) {
                matchCount++;
                // Matched names are removed from both working sets so no right name is used twice;
                // itA.remove changes only the local set built by namesOf.
                itA.remove();
                crossNames.remove(bestIndex);
            }
        }

        // maxSize cannot be zero here, because two empty sets already returned 1.
        return ((float) matchCount) / maxSize;
    }

    /**
     * Calculates textual similarity between two strings.
     *
     * @param first textual input
     * @param second textual input
     * @return the similarity of both inputs
     */
    public static float textSimilarity(String first, String second) {
        return TextSimilarity.similarity(first, second);
    }

    /**
     * Combines two similarity values conservatively.
     *
     * @param a first value (e.g. structural similarity)
     * @param b second value (e.g. textual similarity)
     * @return combined scalar value
     */
    public static float combineStrict(float a, float b) {
        // A perfect first value keeps 95 percent weight and a perfect second value 90 percent, and
        // either value at 0.9 or above dominates with 90 percent. Otherwise b is raised to the
        // power 3+(1-a), so a=0.5 and b=0.5 give 0.8*(0.5+0.5*0.5^3.5), about 0.435.
        if (a == 1.0f) return 0.95f * a + 0.05f * b;

        if (b == 1.0f) return 0.9f * b + 0.1f * a;

        if (a >= 0.9f) return 0.9f * a + 0.1f * b;
        if (b >= 0.9f) return 0.9f * b + 0.1f * a;

        return 0.8f * (a + (1 - a) * (float) Math.pow(b, 3 + (1 - a)));
    }

    /**
     * Handles perfect values as combineStrict does, but otherwise does not raise b to a power. So
     * a=0.5 and b=0.5 give 0.85*(0.5+0.5*0.5) = 0.6375, against about 0.435 from combineStrict.
     */
    public static float combineLoose(float a, float b) {
        if (a == 1.0f) return 0.95f * a + 0.05f * b;
        if (b == 1.0f) return 0.9f * b + 0.1f * a;

        return 0.85f * (a + (1 - a) * b);
    }

    /**
     * Works on a copy, so neither argument set is changed.
     */
    public static Set intersect(Set a, Set b) {
        Set aCopy = new HashSet(a);
        aCopy.retainAll(b);
        return aCopy;
    }

}
