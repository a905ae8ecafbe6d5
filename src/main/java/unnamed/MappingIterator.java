/*
 * Lazily maps a MappedSequence. Each next() pulls one element from the sequence's elements and
 * runs the transform on it, so the transform runs only for elements that are actually read.
 */
package unnamed;


import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

/**
 * Wraps an other iterable with a transformation into each element
 */
public final class MappingIterator implements Iterator, KMappedMarker {

    public final MappedSequence source;
    public final Iterator delegate;

    public MappingIterator(MappedSequence source) {
        this.source = source;
        // Each MappingIterator takes its own iterator from elements, once, here.
        delegate = source.elements.iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        return source.transform.invoke(delegate.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException(
                "Operation is not supported for read-only collection");
    }

}
