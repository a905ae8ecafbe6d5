/*
 * Sequence over a source sequence with a non-negative count. itemAt builds a new instance with the
 * counts combined.
 */
package unnamed;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class OffsetSequence implements Sequence, ItemSource {

    public final Sequence sequence;

    public final int count;

    public OffsetSequence(Sequence sequence, int count) {
        this.sequence = sequence;
        this.count = count;
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + this.count + '.').toString());
        }
    }

    @Override
    public final Sequence itemAt(int n) {
        int total = this.count + n;
        // On overflow, wrap this sequence instead of combining the counts.
        return total < 0 ? new OffsetSequence(this, n) : new OffsetSequence(this.sequence, total);
    }

    @Override
    public final Iterator iterator() {
        return new IteratorAdapter(this);
    }
}
