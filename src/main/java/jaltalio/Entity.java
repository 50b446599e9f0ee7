/*
 * Something compared part by part: up to three parts and a collection of nested elements.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.Collection;

public class Entity extends NamedElement {
   public Element firstPart;
   public Element secondPart;
   public Element thirdPart;
   public Collection nested = new ArrayList();

   public Entity(String name) {
      super(name);
   }
}
