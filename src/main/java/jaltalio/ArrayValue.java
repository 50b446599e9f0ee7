/*
 * A list of numbers, such as the input and output counts of a subsystem's Ports.
 */
package jaltalio;

import java.util.Arrays;

public class ArrayValue extends Value {
   public final Number[] values;

   public ArrayValue(Number... values) {
      super(Arrays.toString(values));
      this.values = values;
   }
}
