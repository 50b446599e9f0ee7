/*
 * The value of an absent child; the shared nullValue is one, and is its own child.
 */
package jaltalio;

public class NullValue extends EmptyValue {
   public NullValue(String className) {
      super(className);
   }

   @Override
   public String describe() {
      return "null";
   }

   @Override
   public DiffValue child(Object key) {
      return this;
   }
}
