/*
 * The two versions being compared: LEFT is the old one, RIGHT the new one.
 */
package jaltalio;

public enum Side {
   LEFT,
   RIGHT
}
