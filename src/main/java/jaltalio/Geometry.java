/*
 * A position value given by its coordinates, which is also a named shape of a model. As an element
 * it has no members, children or items.
 */
package jaltalio;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

public class Geometry extends Value implements Component {
   private final String name;
   public final Number[] coordinates;

   public Geometry(String name, Number... coordinates) {
      super(Arrays.toString(coordinates));
      this.name = name;
      this.coordinates = coordinates;
   }

   public Number[] getPosition() {
      return this.coordinates;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public boolean hasChildren() {
      return false;
   }

   @Override
   public Collection getChildren() {
      return Collections.emptyList();
   }

   @Override
   public boolean hasItems() {
      return false;
   }

   @Override
   public Collection getItems() {
      return Collections.emptyList();
   }

   @Override
   public String describe() {
      return "Geometry " + this.name + " " + this.text;
   }

   @Override
   public ModelElement getChild(String name) {
      return null;
   }

   @Override
   public Property getProperty(String name) {
      return null;
   }

   @Override
   public Members getMembers() {
      return new Members(Collections.emptyList());
   }

   // Equal coordinates and names; the name keeps shapes at the same spot apart.
   @Override
   public boolean equals(Object o) {
      return super.equals(o) && Objects.equals(this.name, ((Geometry)o).name);
   }
}
