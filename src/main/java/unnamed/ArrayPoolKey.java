/*
 * Lookup key made of an array length and an array class. Two keys are equal when both values
 * match, so equal pairs find each other in hash-based collections. offer() passes the key back to
 * the DelegateFactory it was built with.
 */
package unnamed;

public final class ArrayPoolKey implements Evictable {
    public final DelegateFactory pool;
    public int size;
    public Class arrayClass;

    public ArrayPoolKey(DelegateFactory delegateFactory) {
        this.pool = delegateFactory;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ArrayPoolKey)) {
            return false;
        }
        final ArrayPoolKey arrayPoolKey = (ArrayPoolKey)o;
        // Class objects are compared by reference rather than with equals.
        return this.size == arrayPoolKey.size && this.arrayClass == arrayPoolKey.arrayClass;
    }

    @Override
    public int hashCode() {
        final int size = this.size;
        final Class arrayClass = this.arrayClass;
        int hashCode;
        if (arrayClass != null) {
            hashCode = arrayClass.hashCode();
        }
        else {
            hashCode = 0;
        }
        // For example, size 4 with a null class gives 4 * 31 + 0 = 124. Because size and
        // arrayClass are mutable, they must not change while the key is stored in a hash map.
        return size * 31 + hashCode;
    }

    @Override
    public String toString() {
        return "Key{size=" + this.size + "array=" + this.arrayClass + "}";
    }

    @Override
    public void offer() {
        this.pool.put(this);
    }
}
