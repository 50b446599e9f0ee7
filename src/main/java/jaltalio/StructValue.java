/*
 * Holds a struct-like value read from an XML element. Each child named Field, compared without
 * regard to case, becomes an entry keyed by its name attribute, with its value built by
 * ValueFactory. A map gives lookup by name, and a list keeps field order for index access.
 * mergeWith adds missing fields and merges shared ones, while clear drops fields equal to
 * emptyValue and clears the rest.
 */
package jaltalio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StructValue extends DiffValue {

    private final Map fields;
    private final List fieldOrder;

    public StructValue(Element e) {
        super(e.getAttribute("class"));

        NodeList fieldNodes = e.getChildNodes();
        fields = new HashMap();
        fieldOrder = new ArrayList();

        for (int i = 0; i < fieldNodes.getLength(); i++) {
            Node node = fieldNodes.item(i);
            if ("Field".equalsIgnoreCase(node.getNodeName())) {
                Element field = (Element) node;
                String name = field.getAttribute("name");
                DiffValue value = ValueFactory.create(field);
                fields.put(name, value);
                fieldOrder.add(name);
            }
        }
    }

    @Override
    public String describe() {
        // With an empty description, toString prints only the bracketed class name.
        return "";
    }

    @Override
    protected void mergeWith(DiffValue v) {
        if (StructValue.class.isAssignableFrom(v.getClass())) {
            StructValue other = (StructValue) v;

            // Fields found only in other are inserted at their index in other's order, so other's
            // [a, b] merged into [a] gives [a, b]. Shared fields merge through mergeWith, which
            // bypasses the identity and nullValue checks in merge.
            for (String otherFieldName : (List<String>) other.fieldOrder) {
                DiffValue otherValue = (DiffValue) other.fields.get(otherFieldName);
                if (!fields.containsKey(otherFieldName)) {
                    fields.put(otherFieldName, otherValue);

                    int index = other.fieldOrder.indexOf(otherFieldName);
                    fieldOrder.add(index, otherFieldName);
                } else {
                    DiffValue ownValue = (DiffValue) fields.get(otherFieldName);
                    ownValue.mergeWith(otherValue);
                }
            }
        }
    }

    @Override
    public void clear() {

        // Iterates a copy of the key set because fields are removed from the map during the loop.
        for (String key : new HashSet<String>(fields.keySet())) {
            if (((DiffValue) fields.get(key)).equals(emptyValue)) {
                fields.remove(key);
                fieldOrder.remove(key);
            } else {
                ((DiffValue) fields.get(key)).clear();
            }
        }
    }

    public int fieldCount() {
        return fields.size();
    }

    public String fieldName(int i) {
        return (String) fieldOrder.get(i);
    }

    /**
     * Returns Java null for an unknown name, whereas child returns nullValue.
     */
    public DiffValue field(String name) {
        return (DiffValue) fields.get(name);
    }

    public DiffValue field(int i) {
        String name = fieldName(i);
        return field(name);
    }

    @Override
    public DiffValue child(Object key) {
        DiffValue result = (DiffValue) fields.get(key);
        if (result == null) {
            result = nullValue;
        }
        return result;
    }

    @Override
    public String childPath(Object key) {
        // Paths use dot notation, so the key "gain" becomes ".gain".
        return "." + key;
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || !o.getClass().equals(getClass())) {
            return false;
        }

        StructValue other = (StructValue) o;
        // Equality requires the exact same class and equal field maps; field order does not
        // matter.
        return fields.equals(other.fields);
    }
}
