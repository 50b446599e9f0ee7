/*
 * Finds a member of an element by key. Under the default key, Ignore, an element marks that it is
 * left out of comparison.
 */
package jaltalio;

public final class ParameterLookup {
   public static Member find(Element element, String key) {
      for(Member member : (Iterable<Member>)element.getMembers().getAll()) {
         if(member.getName().equals(key)) {
            return member;
         }
      }

      return null;
   }

   public static String defaultKey() {
      return "Ignore";
   }
}
