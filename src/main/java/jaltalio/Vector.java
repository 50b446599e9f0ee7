/*
 * A two-dimensional offset; two vectors match when both components are equal.
 */
package jaltalio;

public class Vector {
   private final double x;
   private final double y;

   public Vector(double x, double y) {
      this.x = x;
      this.y = y;
   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public boolean matches(Vector other) {
      return this.x == other.x && this.y == other.y;
   }
}
