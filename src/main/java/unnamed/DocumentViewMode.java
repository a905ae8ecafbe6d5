package unnamed;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * A string enumeration type that only allows the values "view", "edit" and "backwardCompatible"
 * (see StringEnumAbstractBase).
 */
public final class DocumentViewMode extends StringEnumAbstractBase {
    /**
     * A fixed id keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1L;

    public static final Table TABLE;

    static {
        // Codes 1 to 3 follow this order; TABLE resolves them by int.
        DocumentViewMode[] values = {
                new DocumentViewMode("view", 1),
                new DocumentViewMode("edit", 2),
                new DocumentViewMode("backwardCompatible", 3)
        };
        TABLE = new Table(values);
    }

    // Resolves a deserialized instance to the shared enumeration value
    private Object readResolve() {
        return (DocumentViewMode) TABLE.forInt(intValue());
    }

    /**
     * Instances built here are not in TABLE; after deserialization readResolve maps them back to
     * the shared value for their int.
     */
    public DocumentViewMode(String s, int i) {
        super(s, i);
    }
}
