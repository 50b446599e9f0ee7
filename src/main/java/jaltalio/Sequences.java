/*
 * A left and a right sequence of segments.
 */
package jaltalio;

import java.util.List;

interface Sequences {
   List left();

   List right();
}
