/*
 * Pairs two connectors only when their keys are the same, giving such a match the full weight 1.0.
 */
package jaltalio;

class IdentityComparator extends AbstractComparator implements WeightedMatcher {
   @Override
   public boolean matches(Element first, Element second) {
      // Both arguments must be Connector instances, otherwise the cast throws ClassCastException.
      Connector left = (Connector)first;
      Connector right = (Connector)second;
      return this.isSame(left.getKey(), right.getKey());
   }

   @Override
   public float getWeight() {
      return 1.0F;
   }
}
