/*
 * A yes/no rule for pairing two elements, with the score given to the pairs it accepts.
 */
package jaltalio;

public interface PairMatchRule {
   boolean matches(ModelElement first, ModelElement second);

   float score();
}
