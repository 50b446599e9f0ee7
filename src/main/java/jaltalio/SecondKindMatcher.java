/*
 * Component comparator for the second item kind; it uses the inherited scoring unchanged.
 */
package jaltalio;

class SecondKindMatcher extends ComponentComparator {
}
