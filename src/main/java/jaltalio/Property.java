/*
 * Something that holds a value.
 */
package jaltalio;

public interface Property {
   Value getValue();
}
