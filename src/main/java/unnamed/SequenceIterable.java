/*
 * Adapts a Kotlin Sequence to Iterable so that it can be used in for-each loops. Each call to
 * iterator() delegates to the sequence's own iterator().
 */
package unnamed;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, KMappedMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return this.sequence.iterator();
    }
}
