/*
 * Iterator over the slots of a HashMapStore that returns entries for kind 0, keys for kind 1 and
 * values for any other kind. It moves index through the store's arrays up to length and skips
 * slots whose presenceArray value is negative. It checks modCount on every next and remove, so
 * outside changes throw. lastReturned records the slot last handed out so that remove can delete
 * it.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class HashMapIterator implements Iterator, KMappedMarker {
    public int index;
    public final HashMapStore map;
    public int lastReturned;
    public int expectedModCount;
    public final int kind;

    public HashMapIterator(HashMapStore map, int kind) {
        this.kind = kind;
        map.getClass();
        this.map = map;
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        // Calling advance here puts index on the first live slot, so hasNext is correct before any
        // next call. For example, with presenceArray [-1, 3, -1, 0] and length 4, index starts at
        // 1. next returns slot 1 and then skips to 3; after slot 3, index is 4 and hasNext is
        // false.
        this.advance();
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            ThrowHelper3.throwConcurrentModification();
        }
    }

    // Moves the index past removed slots.
    public final void advance() {
        while (true) {
            int index = this.index;
            HashMapStore map = this.map;
            if (index >= map.length || map.presenceArray[index] >= 0) {
                break;
            }
            this.index++;
        }
    }

    @Override
    public final boolean hasNext() {
        return index < this.map.length;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                this.checkForComodification();
                if (this.index < this.map.length) {
                    int index = this.index++;
                    this.lastReturned = index;
                    HashMapEntry entry = new HashMapEntry(this.map, index);
                    this.advance();
                    return entry;
                } else {
                    ThrowHelper3.throwNoSuchElement();
                    return null;
                }
            case 1:
                this.checkForComodification();
                if (this.index < this.map.length) {
                    int index = this.index++;
                    this.lastReturned = index;
                    Object object = this.map.keysArray[index];
                    this.advance();
                    return object;
                } else {
                    ThrowHelper3.throwNoSuchElement();
                    return null;
                }
            default:
                this.checkForComodification();
                if (this.index < this.map.length) {
                    int index = this.index++;
                    this.lastReturned = index;
                    Object[] values = this.map.valuesArray;
                    values.getClass();
                    Object object = values[this.lastReturned];
                    this.advance();
                    return object;
                } else {
                    ThrowHelper3.throwNoSuchElement();
                    return null;
                }
        }
    }

    @Override
    public final void remove() {
        this.checkForComodification();
        // Only one remove is allowed per next. lastReturned is reset to -1 after a removal, so a
        // second remove reaches throwIllegalState.
        if (this.lastReturned != -1) {
            HashMapStore store = this.map;
            store.checkIsMutable();
            this.map.removeKeyAt(this.lastReturned);
            this.lastReturned = -1;
            // Resyncing expectedModCount after the iterator's own removal keeps the following next
            // from treating it as an outside change.
            this.expectedModCount = this.map.modCount;
        } else {
            ThrowHelper3.throwIllegalState("Call next() before removing element from the iterator.");
        }
    }
}
