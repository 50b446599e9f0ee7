/*
 * The value of an absent child; the shared nullValue is one. It has nothing to merge or clear.
 */
package jaltalio;

public class NullValue extends DiffValue {
   public NullValue(String className) {
      super(className);
   }

   @Override
   public String describe() {
      return "null";
   }

   @Override
   public void clear() {
   }

   @Override
   protected void mergeWith(DiffValue v) {
   }

   @Override
   public DiffValue child(Object key) {
      return this;
   }

   @Override
   public String childPath(Object key) {
      return "";
   }
}
