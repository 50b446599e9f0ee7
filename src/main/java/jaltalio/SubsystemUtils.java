/*
 * Subsystem helpers. A linked block refers to a reference; a virtual subsystem is not marked
 * Atomic "on".
 */
package jaltalio;

public final class SubsystemUtils {
   public static boolean isLinkedBlock(ModelElement element) {
      return element instanceof Subsystem && ((Subsystem)element).getSubsystemRef() != null;
   }

   public static boolean isVirtualSubsystem(Subsystem subsystem) {
      Value atomic = subsystem.valueOf("Atomic");
      return atomic == null || !"on".equals(atomic.asString());
   }
}
