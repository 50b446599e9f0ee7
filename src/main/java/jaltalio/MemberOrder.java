/*
 * Orders members by name.
 */
package jaltalio;

import java.util.Comparator;

public final class MemberOrder {
   public static Comparator comparator() {
      return Comparator.comparing(Member::getName);
   }
}
