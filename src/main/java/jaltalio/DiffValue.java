/*
 * Base for diff values that adds class-name text, merging and child lookup. merge filters out the
 * value itself and the shared nullValue before calling the subclass's mergeWith. Equality and
 * similarity default to reference identity unless a subclass overrides equals.
 */
package jaltalio;

/**
 * Extension that allows to merge values of the same type
 *
 */
public abstract class DiffValue extends Value {

    /**
     * Shared sentinels: StructValue.clear drops fields equal to emptyValue, and nullValue stands
     * for an absent child and is ignored by merge.
     */
    public static DiffValue emptyValue = new EmptyValue("");
    public static DiffValue nullValue = new NullValue("");
    protected final String className;

    protected DiffValue(String className) {
        super(className);
        this.className = className;
    }

    @Override
    public String asText() {
        return toString();
    }

    public abstract String describe();

    @Override
    public String toString() {
        return "[" + className + "] " + describe();
    }

    /**
     * Checks references for equality, and allows to extend merge policy via
     * mergeWith method.
     *
     * @param e a non-null object of the same type as the original.
     */
    public void merge(DiffValue e) {
        if (this != e && e != nullValue) {
            mergeWith(e);
        }
    }

    /**
     * For omitting subelements from diff results
     */
    public abstract void clear();

    /**
     * Policy of merging this element from another instance
     *
     * @param v the other instance -- not identical to "this".
     */
    protected abstract void mergeWith(DiffValue v);

    
    @Override
    public float similarity(Context another, Options options) {
        // With the default identity equals, only the same instance scores 1.
        return equals(another) ? 1.0f : 0.0f;
    }
    
    /**
     * Treats Java null and the nullValue sentinel alike.
     */
    public static boolean isNullValue(DiffValue v) {
        return v == null || v == nullValue;
    }
    
    public abstract DiffValue child(Object key);
    
    public abstract String childPath(Object key);
    
    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
