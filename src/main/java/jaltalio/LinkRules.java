/*
 * Pairs two subsystems that are linked to the same reference.
 */
package jaltalio;

public class LinkRules implements PairMatchRule {
   @Override
   public boolean matches(ModelElement first, ModelElement second) {
      if(!SubsystemUtils.isLinkedBlock(first) || !SubsystemUtils.isLinkedBlock(second)) {
         return false;
      }

      return ((Subsystem)first).getSubsystemRef().equals(((Subsystem)second).getSubsystemRef());
   }

   @Override
   public float score() {
      return 1.0F;
   }
}
