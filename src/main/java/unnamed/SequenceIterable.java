package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, CountedIterator {
    public final ElementSequence sequence;

    public SequenceIterable(ElementSequence sequence) {
        this.sequence = sequence;
    }

    /**
     * Each call returns a fresh iterator over the same sequence.
     */
    @Override
    public final Iterator iterator() {
        return new ElementSequenceIterator(this.sequence);
    }
}
