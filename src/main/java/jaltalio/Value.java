/*
 * A value given as text. Two values are equal when they are of the same class and have the same
 * text; similarity of different texts is their text similarity.
 */
package jaltalio;

public class Value implements Context {
   protected final String text;

   public Value(String text) {
      this.text = text;
   }

   public String asString() {
      return this.text;
   }

   @Override
   public String asText() {
      return this.text;
   }

   public float similarity(Context another, Options options) {
      return this.equals(another)?1.0F:TextSimilarity.similarity(this.asText(), another.asText());
   }

   @Override
   public boolean equals(Object o) {
      return o != null && o.getClass() == this.getClass() && this.asString().equals(((Value)o).asString());
   }

   @Override
   public int hashCode() {
      return this.asString().hashCode();
   }
}
