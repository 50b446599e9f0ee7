/*
 * Whether member lists are widened with overridden members: PLAIN never, WHENONEOVERRIDES when any
 * side overrides a name.
 */
package jaltalio;

public enum OverrideMode {
   PLAIN,
   WHENONEOVERRIDES
}
