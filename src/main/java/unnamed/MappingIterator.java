package unnamed;

import java.util.Iterator;

/**
 * Wraps an other iterable with a transformation into each element
 */
public final class MappingIterator implements Iterator, CountedIterator {

    public final MappedSequence source;
    public final Iterator delegate;

    public MappingIterator(MappedSequence source) {
        this.source = source;
        delegate = ((ElementSequence) source.elements).iterator();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        // The transform runs lazily, once per next() call, so iterating again invokes it again.
        return ((Invokable) source.transform).invoke(delegate.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException(
                "Operation is not supported for read-only collection");
    }

}
