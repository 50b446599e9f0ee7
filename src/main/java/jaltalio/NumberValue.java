/*
 * A single number. Its text is the number's own, so 2 and 2.0 are different values.
 */
package jaltalio;

public class NumberValue extends Value {
   public final Number value;

   public NumberValue(Number value) {
      super(String.valueOf(value));
      this.value = value;
   }
}
