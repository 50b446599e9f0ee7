/*
 * A model element whose children and properties can be looked up by name.
 */
package jaltalio;

public interface ModelElement extends Named {
   String describe();

   // Returns null when there is no child of that name.
   ModelElement getChild(String name);

   // Returns null when there is no property of that name.
   Property getProperty(String name);
}
