/*
 * A value without fields: it has no children, and nothing to merge or clear. The shared emptyValue,
 * the value of an empty field, is one.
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
