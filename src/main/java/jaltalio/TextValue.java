/*
 * The text of a field without nested fields. Like an empty value it has no children and merging
 * keeps its own text; it equals a text value of the same class and text.
 */
package jaltalio;

public class TextValue extends EmptyValue {
   private final String content;

   public TextValue(String className, String content) {
      super(className);
      this.content = content;
   }

   @Override
   public String asString() {
      return this.content;
   }

   @Override
   public String describe() {
      return this.content;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof TextValue && this.className.equals(((TextValue)o).className) && this.content.equals(((TextValue)o).content);
   }

   @Override
   public int hashCode() {
      return this.content.hashCode();
   }
}
