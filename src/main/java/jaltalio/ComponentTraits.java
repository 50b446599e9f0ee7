/*
 * The kind of a block component is its Kind member: "primary", "secondary", or anything else.
 */
package jaltalio;

public final class ComponentTraits {
   public static boolean isPrimaryKind(BlockComponent component) {
      return hasKind(component, "primary");
   }

   public static boolean isSecondaryKind(BlockComponent component) {
      return hasKind(component, "secondary");
   }

   private static boolean hasKind(BlockComponent component, String kind) {
      Member member = component.findProperty("Kind");
      return member != null && kind.equals(member.getValue().asString());
   }
}
