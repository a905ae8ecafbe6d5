/*
 * A bounded ring queue backed by an array, whose head, tail and flags sit in one long that threads
 * change by compare-and-set, so offer and poll take no lock. offer claims a slot by advancing the
 * tail, then writes the element; poll reads the head slot, then advances the head. next() freezes
 * the queue and builds a successor twice as large that holds the pending elements, with
 * Placeholder objects in slots a producer has claimed but not yet written. Once frozen, poll
 * returns REMOVE_FROZEN_MARKER, and offer returns 0 when it stores an element, 1 when full or
 * frozen, and 2 when closed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LockFreeRingQueue {
    /**
     * When true, offer skips waiting for a slot to be emptied, and poll returns null instead of
     * spinning on an unwritten slot.
     */
    public final boolean singleConsumer;
    public final int capacity;
    /**
     * Equals capacity - 1; counter & mask maps a 30-bit head or tail counter onto a slot, which
     * works because capacity is a power of two.
     */
    public final int mask;
    /**
     * Successor queue; it is set at most once, through NEXT_UPDATER, after this queue is frozen.
     */
    private volatile Object _next;
    // bits 0-29: head, bits 30-59: tail, bit 60: frozen, bit 61: closed
    private volatile long _state;
    public final AtomicReferenceArray array;

    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeRingQueue.class, Object.class, "_next");

    public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeRingQueue.class, "_state");

    public static final NamedMarker REMOVE_FROZEN_MARKER = new NamedMarker("REMOVE_FROZEN");

    public LockFreeRingQueue(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        int capacityMask = capacity - 1;
        this.mask = capacityMask;
        this._next = null;
        this._state = 0;
        this.array = new AtomicReferenceArray(capacity);
        // The mask must fit in the 30-bit counters, so capacity can be at most 2^30.
        if (capacityMask > 1073741823) {
            ThrowHelper3.throwIllegalState("Check failed.");
            throw null;
        }
        // capacity must be a power of two
        if ((capacity & capacityMask) == 0) {
            return;
        }
        ThrowHelper3.throwIllegalState("Check failed.");
        throw null;
    }

    public final int offer(Object element) {
        while (true) {
            long state = this._state;
            // A frozen or closed queue takes no more elements; closed returns 2, and frozen alone
            // returns 1.
            if ((0x3000000000000000L & state) != 0) {
                return (0x2000000000000000L & state) != 0 ? 2 : 1;
            }
            int head = (int) (state & 0x3fffffffL);
            int tail = (int) ((state & 0xfffffffc0000000L) >> 30);
            int currentMask = this.mask;
            // The queue counts as full two slots early. With capacity 8, head 0 and tail 6,
            // (6+2)&7 equals 0, so the offer fails while 6 elements are held; the queue never
            // holds more than capacity - 2.
            if (((tail + 2) & currentMask) == (head & currentMask)) {
                return 1;
            }
            // With several consumers, a consumer may have advanced the head without yet nulling
            // the slot, so the slot must be empty before it is reused.
            if (this.singleConsumer || this.array.get(tail & currentMask) == null) {
                int newTail = (tail + 1) & 0x3fffffff;
                // The CAS replaces only the tail bits and keeps head and flags. The element is
                // written after the tail is claimed, so a poller can briefly see null in that
                // slot.
                if (STATE_UPDATER.compareAndSet(this, state, ((long) newTail << 30) | (0xf00000003fffffffL & state))) {
                    this.array.set(tail & currentMask, element);
                    LockFreeRingQueue queue = this;
                    // the queue was frozen meanwhile: also store the element into its successor
                    while ((queue._state & 0x1000000000000000L) != 0) {
                        queue = queue.next();
                        AtomicReferenceArray queueArray = queue.array;
                        int slot = queue.mask & tail;
                        Object current = queueArray.get(slot);
                        // Only a Placeholder carrying this exact counter is replaced. Anything
                        // else means the successor already holds a real element there, so the walk
                        // stops.
                        if ((current instanceof Placeholder) && ((Placeholder) current).index == tail) {
                            queueArray.set(slot, element);
                        } else {
                            queue = null;
                        }
                        if (queue == null) {
                            break;
                        }
                    }
                    return 0;
                }
                continue;
            }
            // The claimed slot has not been cleared yet. Queues under 1024 slots, or more than
            // half full, report full (1); otherwise the loop retries and waits for the consumer.
            if (this.capacity < 1024 || ((tail - head) & 0x3fffffff) > (this.capacity >> 1)) {
                break;
            }
        }
        return 1;
    }

    /**
     * Sets the closed bit unless the queue is frozen. It returns true if the queue is closed now
     * or was already closed, and false if it was frozen first.
     */
    public final boolean close() {
        while (true) {
            long state = this._state;
            if ((0x2000000000000000L & state) != 0) {
                return true;
            }
            if ((state & 0x1000000000000000L) != 0) {
                return false;
            }
            if (STATE_UPDATER.compareAndSet(this, state, 0x2000000000000000L | state)) {
                return true;
            }
        }
    }

    /**
     * Counters wrap at 2^30, so the difference is masked: head 0x3FFFFFFE and tail 1 give (1 -
     * 1073741822) & 0x3FFFFFFF = 3.
     */
    public final int size() {
        long state = this._state;
        return ((0x3fffffff & ((int) ((0xfffffffc0000000L & state) >> 30))) - ((int) (state & 0x3fffffffL))) & 0x3fffffff;
    }

    public final boolean isEmpty() {
        long state = this._state;
        return ((int) (state & 0x3fffffffL)) == ((int) ((state & 0xfffffffc0000000L) >> 30));
    }

    /**
     * Freezes this queue, which does nothing if it is already frozen, then returns the successor
     * and builds it if none is published. Every caller gets the same instance, because only the
     * first CAS on _next succeeds and the outer loop then re-reads it.
     */
    public final LockFreeRingQueue next() {
        while (true) {
            long state = this._state;
            if ((state & 0x1000000000000000L) == 0) {
                long frozenState = state | 0x1000000000000000L;
                if (STATE_UPDATER.compareAndSet(this, state, frozenState)) {
                    state = frozenState;
                } else {
                    continue;
                }
            }
            while (true) {
                LockFreeRingQueue nextQueue = (LockFreeRingQueue) this._next;
                if (nextQueue != null) {
                    return nextQueue;
                }
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = NEXT_UPDATER;
                // Doubling keeps capacity a power of two. Elements keep their counters, so each
                // one lands at counter & copy.mask.
                LockFreeRingQueue copy = new LockFreeRingQueue(this.capacity * 2, this.singleConsumer);
                int head = (int) (state & 0x3fffffffL);
                int tail = (int) ((state & 0xfffffffc0000000L) >> 30);
                // copy pending elements, leaving placeholders for slots not yet filled
                while (true) {
                    int currentMask = this.mask;
                    if ((currentMask & head) == (tail & currentMask)) {
                        break;
                    }
                    Object element = this.array.get(currentMask & head);
                    if (element == null) {
                        // A slot that was claimed but not yet written becomes a Placeholder tagged
                        // with its counter, which the late producer in offer swaps for its
                        // element.
                        element = new Placeholder(head);
                    }
                    copy.array.set(copy.mask & head, element);
                    head++;
                }
                // The copy keeps the same head, tail and closed bit, with only the frozen bit
                // cleared.
                copy._state = 0xefffffffffffffffL & state;
                // publish the copy unless another thread already did
                while (!atomicReferenceFieldUpdater.compareAndSet(this, null, copy) && atomicReferenceFieldUpdater.get(this) == null) {
                }
            }
        }
    }

    /**
     * Returns the head element, or null when the queue is empty or the head slot holds null or a
     * Placeholder; a frozen queue returns REMOVE_FROZEN_MARKER.
     */
    public final Object poll() {
        while (true) {
            long state = this._state;
            if ((state & 0x1000000000000000L) != 0) {
                return REMOVE_FROZEN_MARKER;
            }
            int head = (int) (state & 0x3fffffffL);
            int currentMask = this.mask;
            int slot = currentMask & head;
            if ((currentMask & ((int) ((0xfffffffc0000000L & state) >> 30))) == slot) {
                return null;
            }
            Object element = this.array.get(slot);
            // Null means a producer has claimed the slot but not written it yet. Several consumers
            // spin until the element appears; a single consumer falls through and returns null.
            if (element == null) {
                if (!this.singleConsumer) {
                    continue;
                }
            } else if (!(element instanceof Placeholder)) {
                long newHead = (head + 1) & 0x3fffffff;
                // Only the head bits change; the slot is cleared after the CAS so that offer can
                // reuse it.
                if (STATE_UPDATER.compareAndSet(this, state, (state & ~0x3fffffffL) | newHead)) {
                    this.array.set(this.mask & head, null);
                    return element;
                }
                // A single consumer can lose this CAS only to a tail change or a freeze. It then
                // retries the same head advance, moving to the successor whenever the current
                // queue is frozen, because the element was copied there.
                if (this.singleConsumer) {
                    LockFreeRingQueue queue = this;
                    while (true) {
                        long queueState = queue._state;
                        int queueHead = (int) (queueState & 0x3fffffffL);
                        if ((queueState & 0x1000000000000000L) != 0) {
                            queue = queue.next();
                        } else if (STATE_UPDATER.compareAndSet(queue, queueState, (queueState & ~0x3fffffffL) | newHead)) {
                            queue.array.set(queue.mask & queueHead, null);
                            queue = null;
                        } else {
                            continue;
                        }
                        if (queue == null) {
                            return element;
                        }
                    }
                }
                continue;
            }
            return null;
        }
    }
}
