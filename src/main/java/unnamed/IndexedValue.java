package unnamed;

/**
 * Immutable pair of an int index and a value, with value-based equality.
 */
public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) other;
        // Both index and value must match, and the value comparison goes through
        // CoreUtilsKt.equalsNullSafe.
        if (this.index != indexedValue.index || !CoreUtilsKt.equalsNullSafe(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * index + value hash, with null counting as 0. For example,
        // index 2 with a value hash of 7 gives 69.
        int index = this.index * 31;
        Object obj = this.value;
        return index + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
