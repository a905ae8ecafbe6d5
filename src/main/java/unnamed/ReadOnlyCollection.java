/*
 * Fixed-size, read-only Collection view over an Object array, marked for Kotlin as a read-only
 * mapped type. Every mutating method throws UnsupportedOperationException, queries scan the array
 * directly, and iteration goes through ReadOnlyIterator. The array is stored by reference, so
 * writes made to it elsewhere show through this view.
 */
package unnamed;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyCollection implements Collection, KMappedMarker {
    public final Object[] array;
    /**
     * When true, toArray may return the backing array itself rather than a copy, so a caller
     * writing into that result changes this collection.
     */
    public final boolean allowArrayShare;

    public ReadOnlyCollection(Object[] values, boolean shareArray) {
        this.array = values;
        this.allowArrayShare = shareArray;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object element) {
        Object[] values = this.array;
        // Linear scan: a null argument matches only null slots, any other argument is compared
        // with its own equals. Example: for [a, null], contains(null) stops at index 1 and returns
        // true.
        int index = -1;
        if (element == null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    index = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < values.length; i++) {
                if (element.equals(values[i])) {
                    index = i;
                    break;
                }
            }
        }
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable<Object> iterable = collection;
        // An empty argument returns true at once; otherwise each element is checked with contains,
        // so the worst case costs size times argument length comparisons.
        if (((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object element : iterable) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        boolean empty;
        if (this.array.length == 0) {
            empty = true;
        } else {
            empty = false;
        }
        return empty;
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyIterator(this.array);
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.array.length;
    }

    // The backing array is handed out directly only when sharing is allowed and it is a plain Object[].
    @Override
    public final Object[] toArray() {
        Object[] values = this.array;
        // Example: an array created as String[] fails the class check even with sharing allowed,
        // so an Object[] copy is returned; handing out the String[] would make storing a
        // non-String into the result throw ArrayStoreException.
        if (this.allowArrayShare && values.getClass().equals(Object[].class)) {
            return values;
        }
        return Arrays.copyOf(values, values.length, Object[].class);
    }

    @Override
    public final Object[] toArray(Object[] tArr) {
        // Delegates to Kotlin's CollectionToArray helper, which follows the
        // Collection.toArray(T[]) contract of filling or allocating the typed array.
        return CollectionToArray.toArray(this, tArr);
    }
}
