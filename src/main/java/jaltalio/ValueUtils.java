/*
 * Value helpers.
 */
package jaltalio;

public final class ValueUtils {
   // Two missing values are equal, one missing value is not.
   public static boolean equalValues(Value first, Value second) {
      return first == null?second == null:first.equals(second);
   }
}
