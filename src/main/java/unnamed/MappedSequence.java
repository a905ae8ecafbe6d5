package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * A sequence whose elements are those of another sequence passed through a transform, applied
 * lazily as MappingIterator walks it.
 */
public final class MappedSequence implements Sequence {
    public final Sequence elements;
    public final Invokable transform;

    public MappedSequence(Sequence elements, Invokable transform) {
        this.elements = elements;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new MappingIterator(this);
    }
}
