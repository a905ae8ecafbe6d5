/*
 * Adapts a sequence to a read-only Iterator in one of two modes, chosen by the constructor. Mode 0
 * skips the first count items of an OffsetSequence, then yields the rest. Mode 1 wraps each item
 * of a nested TypedIterableAdapter source in an IndexedValue with a running index.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class IteratorAdapter implements Iterator, KMappedMarker {
    /**
     * In mode 0 this counts the items still to skip. In mode 1 it is the next index to hand out,
     * starting at 0.
     */
    public int remaining;

    public final int mode;
    public final Iterator iterator;

    public IteratorAdapter(OffsetSequence sequence) {
        this.mode = 0;
        OffsetSequence takeSequence = sequence;
        this.iterator = takeSequence.sequence.iterator();
        this.remaining = takeSequence.count;
    }

    public IteratorAdapter(TypedIterableAdapter sequence) {
        this.mode = 1;
        this.iterator = ((Iterable) ((TypedIterableAdapter) sequence.source).source).iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                Iterator<Object> iterator1 = this.iterator;
                // Skipping happens lazily on the first hasNext or next call. For example, count 2
                // over a, b, c drops a and b, and next returns c.
                while (this.remaining > 0 && iterator1.hasNext()) {
                    iterator1.next();
                    this.remaining--;
                }
                return iterator1.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                Iterator<Object> iterator1 = this.iterator;
                while (this.remaining > 0 && iterator1.hasNext()) {
                    iterator1.next();
                    this.remaining--;
                }
                return iterator1.next();
            default:
                int index = this.remaining;
                this.remaining = index + 1;
                // The index turns negative only after an increment wraps past Integer.MAX_VALUE.
                if (index < 0) {
                    JsonUtils.throwIndexOverflow();
                }
                return new IndexedValue(index, this.iterator.next());
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
