/*
 * A left element and the right element it is matched with.
 */
package jaltalio;

public interface Match {
   Element getLeft();

   Element getRight();
}
