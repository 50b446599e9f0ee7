/*
 * Link direction. From an element, IN follows the lines that end at it and OUT the lines that start
 * at it; from a line, IN gives its source and OUT its target. Following twice thus reaches the
 * elements on the other end of the lines.
 */
package jaltalio;

import java.util.Collection;
import java.util.Collections;

public enum Direction implements Criteria {
   IN,
   OUT;

   @Override
   public Collection follow(ModelElement element) {
      if(element instanceof Line) {
         Line line = (Line)element;
         Element end = this == IN?line.getSource():line.getTarget();
         return end == null?Collections.emptySet():Collections.singleton(end);
      }

      return Ports.getLines((Element)element, this);
   }
}
