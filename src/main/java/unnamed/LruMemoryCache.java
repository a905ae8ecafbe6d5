/*
 * Size-bounded cache that wraps each value in a TaggedValue holding its computed size and keeps a
 * running total. Each put adds to the total, and trimToSize evicts from the least recently used
 * end until the total is within maxSize. entryRemoved is a hook that subclasses can override to
 * see values that are dropped or replaced.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Access-ordered map, so iteration starts at the least recently used entry. With sizeOf returning
 * 1, maxSize limits the number of entries. (The upload SDK's wrap handler that shared this class
 * is left out: LruMemoryCacheLibraryRoles.)
 */
public class LruMemoryCache {
    /**
     * Typed as Object but always an access-ordered LinkedHashMap of keys to TaggedValue.
     */
    public final Object store;
    /**
     * Sum of the tags of all stored entries.
     */
    public long size;
    public final long maxSize;

    public LruMemoryCache(long maxSize) {
        this.store = new LinkedHashMap(100, 0.75f, true);
        this.maxSize = maxSize;
    }

    public synchronized Object get(Object key) {
        LinkedHashMap map = (LinkedHashMap) this.store;
        // A hit also counts as an access and moves the entry to the most recently used end.
        TaggedValue value = (TaggedValue) map.get(key);
        if (value != null) {
            return value.value;
        }
        return null;
    }

    public int sizeOf(Object value) {
        return 1;
    }

    public void entryRemoved(Object key, Object value) {
    }

    public synchronized Object put(Object key, Object value) {
        TaggedValue newEntry;
        TaggedValue oldEntry;
        int valueSize = sizeOf(value);
        // A value whose size reaches maxSize is never stored; it goes straight to entryRemoved,
        // and any existing entry under the key stays. With the default size of 1, maxSize 1 caches
        // nothing.
        if (valueSize >= this.maxSize) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            this.size += valueSize;
        }
        LinkedHashMap map = (LinkedHashMap) this.store;
        if (value != null) {
            newEntry = new TaggedValue(value, valueSize);
        } else {
            newEntry = null;
        }
        oldEntry = (TaggedValue) map.put(key, newEntry);
        if (oldEntry != null) {
            this.size -= oldEntry.tag;
            // Replacing a key with an equal value does not fire entryRemoved.
            if (!oldEntry.value.equals(value)) {
                entryRemoved(key, oldEntry.value);
            }
        }
        trimToSize(this.maxSize);
        if (oldEntry != null) {
            return oldEntry.value;
        }
        return null;
    }

    public synchronized void trimToSize(long maxSize) {
        // Each pass removes the first, least recently used entry; with maxSize 3 and four entries
        // of size 1, one pass drops the oldest and leaves the total at 3.
        while (this.size > maxSize) {
            Iterator iterator = ((LinkedHashMap) this.store).entrySet().iterator();
            Map.Entry next = (Map.Entry) iterator.next();
            TaggedValue value = (TaggedValue) next.getValue();
            this.size -= value.tag;
            Object key = next.getKey();
            iterator.remove();
            entryRemoved(key, value.value);
        }
    }
}
