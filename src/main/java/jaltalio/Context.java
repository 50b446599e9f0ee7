/*
 * What a value is compared with.
 */
package jaltalio;

public interface Context {
   String asText();
}
