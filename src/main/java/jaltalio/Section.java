/*
 * A configuration section holding child nodes; its Kind member says what it holds.
 */
package jaltalio;

public class Section extends SectionNode {
   public Section(String name) {
      super(name);
   }

   public Property getKindProperty() {
      return this.findProperty("Kind");
   }
}
