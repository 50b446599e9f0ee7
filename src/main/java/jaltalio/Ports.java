/*
 * Line lookups. getLines returns a new set each time, so callers may change it.
 */
package jaltalio;

import java.util.HashSet;
import java.util.Set;

public final class Ports {
   // IN gives the lines that end at the element, OUT the lines that start at it.
   public static Set getLines(Element element, Direction direction) {
      Set result = new HashSet();
      if(element instanceof NamedElement) {
         for(Line line : (Iterable<Line>)((NamedElement)element).lines) {
            if((direction == Direction.IN?line.getTarget():line.getSource()) == element) {
               result.add(line);
            }
         }
      }

      return result;
   }

   // The branches that start at the line.
   public static Set getDerived(Line line) {
      return getLines(line, Direction.OUT);
   }
}
