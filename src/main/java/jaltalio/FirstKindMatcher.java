/*
 * Component comparator for the first item kind; it uses the inherited scoring unchanged.
 */
package jaltalio;

class FirstKindMatcher extends ComponentComparator {
}
