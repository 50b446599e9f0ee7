/*
 * The value of an empty field; the shared emptyValue is one. It has nothing to merge or clear.
 */
package jaltalio;

public class EmptyValue extends DiffValue {
   public EmptyValue(String className) {
      super(className);
   }

   @Override
   public String describe() {
      return "empty";
   }

   @Override
   public void clear() {
   }

   @Override
   protected void mergeWith(DiffValue v) {
   }

   @Override
   public DiffValue child(Object key) {
      return nullValue;
   }

   @Override
   public String childPath(Object key) {
      return "";
   }
}
