/*
 * Bounded single-producer, single-consumer ring buffer held in the AtomicReferenceArray itself,
 * where a null slot is free and a non-null slot holds an element. offer writes at producerIndex
 * and poll reads at consumerIndex, each wrapped by mask. Neither side uses compare-and-set, so
 * offer and poll must each be called from at most one thread at a time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscQueue extends AtomicReferenceArray implements PollableQueue {
    public static final Integer maxLookaheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    private static final long serialVersionUID = -1296597691183856449L;
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int lookAheadStep;
    public long lookAheadLimit;
    /**
     * Field initializers run after super(), so length() is already the rounded size: a capacity of
     * 1000 gives 1024 slots and a mask of 1023.
     */
    public final int mask = (length() - 1);
    public final AtomicLong producerIndex = new AtomicLong();

    public SpscQueue(int capacity) {
        super(1 << (32 - Integer.numberOfLeadingZeros(capacity - 1)));
        // The step is based on the requested capacity, not the rounded one. A capacity of 1000
        // gives 250, and below 4 the step is 0, so every offer rechecks its own slot.
        this.lookAheadStep = Math.min(capacity / 4, maxLookaheadStep);
    }

    @Override
    public void clear() {
        // Keeps polling until a poll finds nothing and the two indices agree.
        while (poll() != null || !isEmpty()) {
            // no-op
        }
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public boolean offer(Object newEntry) {
        if (newEntry != null) {
            long currentProducerIndex = producerIndex.get();
            int currentBufferIndex = ((int) currentProducerIndex) & mask;
            // The consumer frees slots in order, so a free slot lookAheadStep ahead means every
            // slot up to it is free. Later offers then skip the check until that index is reached.
            if (currentProducerIndex >= lookAheadLimit) {
                long lookAheadIndex = currentProducerIndex + ((long) lookAheadStep);
                if (get(((int) lookAheadIndex) & mask) == null) {
                    lookAheadLimit = lookAheadIndex;
                } else if (get(currentBufferIndex) != null) {
                    return false;
                }
            }
            lazySet(currentBufferIndex, newEntry);
            producerIndex.lazySet(currentProducerIndex + 1);
            return true;
        }
        // A null would be indistinguishable from a free slot, so it is rejected. false is returned
        // only if nullPointer returns.
        ErrorUtils.nullPointer("Null is not a valid element");
        return false;
    }

    @Override
    public Object poll() {
        long currentConsumerIndex = consumerIndex.get();
        int currentBufferIndex = ((int) currentConsumerIndex) & mask;
        Object e = get(currentBufferIndex);
        if (e == null) {
            return null;
        } else {
            consumerIndex.lazySet(currentConsumerIndex + 1);
            // Clearing the slot is what frees it for offer.
            lazySet(currentBufferIndex, null);
            return e;
        }
    }
}
