/*
 * An element that carries a value and a kind.
 */
package jaltalio;

public interface Parameter extends Element {
   Value getValue();

   Value getKind();
}
