/*
 * A line from a source to a target element; either end may be missing. It registers itself with
 * both ends, and a line starting at another line is a branch derived from it. Its port index, name
 * and route are its PortIndex and Name members and its Route child.
 */
package jaltalio;

public class Line extends NamedElement implements Component {
   private final Element source;
   private final Element target;

   public Line(String name, Element source, Element target) {
      super(name);
      this.source = source;
      this.target = target;
      if(source instanceof NamedElement) {
         ((NamedElement)source).lines.add(this);
      }

      if(target instanceof NamedElement && target != source) {
         ((NamedElement)target).lines.add(this);
      }
   }

   public Element getSource() {
      return this.source;
   }

   public Element getTarget() {
      return this.target;
   }

   public Value getPortIndex() {
      return this.valueOf("PortIndex");
   }

   public Member getNameParameter() {
      return this.findProperty("Name");
   }

   public Route getRoute() {
      for(Object child : this.children) {
         if(child instanceof Route) {
            return (Route)child;
         }
      }

      return null;
   }
}
