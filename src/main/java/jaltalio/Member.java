/*
 * A named value of an element.
 */
package jaltalio;

/**
 * A name and value pair whose fields are final, so a member stays as built; MemberOrder sorts
 * members by this name.
 */
public class Member implements Property {
   private final String name;
   private final Value value;

   public Member(String name, Value value) {
      this.name = name;
      this.value = value;
   }

   public String getName() {
      return this.name;
   }

   @Override
   public Value getValue() {
      return this.value;
   }
}
