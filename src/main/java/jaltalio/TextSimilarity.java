/*
 * Text similarity from 0 to 1: one minus the edit distance over the longer length. A missing text
 * counts as empty, and two empty texts are alike.
 */
package jaltalio;

public final class TextSimilarity {
   public static float similarity(String first, String second) {
      String a = first == null?"":first;
      String b = second == null?"":second;
      int longer = Math.max(a.length(), b.length());
      if(longer == 0) {
         return 1.0F;
      }

      int[] previous = new int[b.length() + 1];
      int[] current = new int[b.length() + 1];
      for(int j = 0; j <= b.length(); ++j) {
         previous[j] = j;
      }

      for(int i = 1; i <= a.length(); ++i) {
         current[0] = i;
         for(int j = 1; j <= b.length(); ++j) {
            int cost = a.charAt(i - 1) == b.charAt(j - 1)?0:1;
            current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
         }

         int[] swap = previous;
         previous = current;
         current = swap;
      }

      return 1.0F - (float)previous[b.length()] / longer;
   }
}
