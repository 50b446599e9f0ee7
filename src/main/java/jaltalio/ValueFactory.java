/*
 * Builds the value of an XML field: a field holding Field elements is a StructValue, an empty field
 * the shared emptyValue, and any other field a TextValue of its text.
 */
package jaltalio;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ValueFactory {
   public static DiffValue create(org.w3c.dom.Element field) {
      NodeList nodes = field.getChildNodes();
      for(int i = 0; i < nodes.getLength(); ++i) {
         Node node = nodes.item(i);
         if(node.getNodeType() == Node.ELEMENT_NODE && "Field".equalsIgnoreCase(node.getNodeName())) {
            return new StructValue(field);
         }
      }

      String text = field.getTextContent().trim();
      return text.isEmpty()?DiffValue.emptyValue:new TextValue(field.getAttribute("class"), text);
   }
}
