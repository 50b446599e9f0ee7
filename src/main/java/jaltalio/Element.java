/*
 * A model element with a member list.
 */
package jaltalio;

public interface Element extends ModelElement {
   Members getMembers();
}
