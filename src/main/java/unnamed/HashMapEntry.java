/*
 * Map.Entry view onto one slot of an IndexedHashMap that reads the key and value directly from the
 * map's parallel keysArray and valuesArray at a fixed index. The map's modCount is captured at
 * construction and checked again by every accessor, so the entry becomes unusable once the map
 * records any modification.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class HashMapEntry implements Map.Entry, KMappedMarker {

    public final IndexedHashMap map;
    public final int index;

    public final int modCount;

    /**
     * Create a new entry for the given {@code index}.
     */
    public HashMapEntry(IndexedHashMap m, int i) {
        this.map = m;
        this.index = i;
        this.modCount = m.modCount;
    }

    /**
     * Throws as soon as the map's modCount differs from the snapshot, even if this slot itself did
     * not change.
     */
    public final void checkModCount() {
        if (map.modCount != modCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Follows the Map.Entry contract: any entry type with an equal key and an equal value
        // matches, and nulls are compared without error.
        if (obj instanceof Map.Entry) {
            Map.Entry other = (Map.Entry) obj;
            return Intrinsics.areEqual(other.getKey(), getKey()) && Intrinsics.areEqual(other.getValue(), getValue());
        }
        return false;
    }

    @Override
    public Object getKey() {
        checkModCount();
        return map.keysArray[index];
    }

    @Override
    public Object getValue() {
        checkModCount();
        Object[] objArr = map.valuesArray;
        return objArr[index];
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        int i = 0;
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        // The key hash XOR the value hash, with null counting as 0; for example, a key hash of 6
        // and a value hash of 3 give 5.
        return hashCode^i;
    }

    @Override
    public Object setValue(Object obj) {
        checkModCount();
        // Writing also requires the map to be mutable, and this is checked after the modification
        // check.
        map.checkIsMutable();
        IndexedHashMap map2 = this.map;
        Object[] objArr = map2.valuesArray;
        // The values array is created lazily, sized to match the keys array, on the first write
        // made through an entry.
        if (objArr == null) {
            int length = map2.keysArray.length;
            if (length < 0) {
                ThrowHelper3.throwIllegalArgument("capacity must be non-negative.");
                return null;
            }
            objArr = new Object[length];
            map2.valuesArray = objArr;
        }
        Object obj2 = objArr[index];
        // Returns the previous value, which is null when the array was just created.
        objArr[index] = obj;
        return obj2;
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
