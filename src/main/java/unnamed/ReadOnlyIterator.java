/*
 * Iterates, without removal, over one of two sources chosen by the constructor: an
 * AbstractReadOnlyList (kind 0) or an Object array (kind 1). index counts the elements already
 * returned and is shared by hasNext and next. remove throws UnsupportedOperationException for both
 * kinds.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator, KMappedMarker {
    public int index;
    public final int kind;
    public final Object source;

    public ReadOnlyIterator(AbstractReadOnlyList list) {
        this.kind = 0;
        this.source = list;
    }

    @Override
    public final boolean hasNext() {
        int kind = this.kind;
        boolean result = false;
        Object source = this.source;
        switch (kind) {
            case 0:
                // The list kind rereads size() on each call, so it follows the list's current
                // length.
                if (this.index < ((AbstractReadOnlyList) source).size()) {
                    result = true;
                }
                return result;
            default:
                if (this.index < ((Object[]) source).length) {
                    result = true;
                }
                return result;
        }
    }

    @Override
    public final Object next() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                Object element = null;
                // The list kind checks hasNext first and only then reads and advances index. When
                // exhausted it calls ThrowHelper3.throwNoSuchElement instead of reading.
                if (hasNext()) {
                    element = ((AbstractReadOnlyList) source).get(this.index++);
                } else {
                    ThrowHelper3.throwNoSuchElement();
                }
                return element;
            default:
                // The array kind reads without a bounds check and lets the array throw. index is
                // stepped back so it stays at the length; a 2-element array keeps index at 2 after
                // each failed call. The error is rethrown as NoSuchElementException.
                try {
                    Object[] array = (Object[]) source;
                    int current = this.index;
                    this.index = current + 1;
                    return array[current];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ReadOnlyIterator(Object[] array) {
        this.kind = 1;
        this.source = array;
    }
}
