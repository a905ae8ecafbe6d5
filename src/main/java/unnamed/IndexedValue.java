package unnamed;

/**
 * Pairs a value with its index; all the behaviour lives in KeyframeData.
 */
public final class IndexedValue extends KeyframeData {
    public IndexedValue(Object value,int index) {
        super(value, index);
    }
}
