/*
 * Component comparator for the third item kind; it uses the inherited scoring unchanged.
 */
package jaltalio;

class ThirdKindMatcher extends ComponentComparator {
}
