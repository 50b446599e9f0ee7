/*
 * A span of a sequence from start to end, with a one-letter kind.
 */
package jaltalio;

public class Segment {
   private final int start;
   private final int end;
   private char kind;

   public Segment(int start, int end) {
      this.start = start;
      this.end = end;
   }

   public void setKind(char kind) {
      this.kind = kind;
   }
}
