/*
 * An element with a position, whose value is a Geometry.
 */
package jaltalio;

public interface Located {
   Property getPositionParameter();
}
