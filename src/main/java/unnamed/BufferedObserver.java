/*
 * Delivers values from a LatestValueSubject to a downstream observer. emitNext either hands a
 * value straight to test or, while draining is set, appends it under the lock to a chunked buffer
 * that drainLoop empties. test sends normal values to onNext and the COMPLETE and
 * ErrorNotification markers to onComplete and onError. It returns true for those terminal markers
 * and whenever disposed. dispose flags the observer once and removes it from its parent.
 */
package unnamed;

public final class BufferedObserver implements ResourceHandle, ObjectPredicate {
    public boolean emitting;
    public boolean draining;
    public final ConsumerObserver downstream;
    public ExecutorHolder queue;
    public final LatestValueSubject parent;
    public long lastIndex;
    public volatile boolean disposed;
    public boolean pendingDrain;

    public BufferedObserver(ConsumerObserver consumerObserver, LatestValueSubject subject) {
        this.downstream = consumerObserver;
        this.parent = subject;
    }

    /**
     * Each pass takes the whole buffer under the lock and sets it to null, so values added during
     * delivery form a fresh buffer for the next pass. When none is waiting, draining is cleared
     * and the loop returns.
     */
    public final void drainLoop() {

        drain:
        while (!this.disposed) {
            ExecutorHolder buffer;
            synchronized (this) {
                buffer = this.queue;
                if (buffer == null) {
                    this.draining = false;
                    return;
                }
                this.queue = null;
            }
            // Chunks hold four values; slot 4 links to the next chunk.
            for (Object[] chunk = (Object[]) buffer.head; chunk != null; chunk = (Object[]) chunk[4]) {
                for (int i = 0; i < 4; i++) {
                    Object obj = chunk[i];
                    // Unused slots of the last chunk stay null, so delivery of a buffer ends at
                    // the first empty slot.
                    if (obj == null) {
                        break;
                    }
                    if (test(obj)) {
                        // A terminal value abandons the rest of this buffer and starts the next
                        // pass, which first checks disposed again.
                        continue drain;
                    }
                }
            }
        }
    }

    public final void emitNext(long index, Object obj) {
        if (this.disposed) {
            return;
        }
        if (!this.emitting) {
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                // A value whose index equals lastIndex is dropped.
                if (this.lastIndex == index) {
                    return;
                }
                if (this.draining) {
                    ExecutorHolder buffer = this.queue;
                    if (buffer == null) {
                        buffer = new ExecutorHolder();
                        buffer.tail = buffer.head = new Object[5];
                        this.queue = buffer;
                    }
                    int i = buffer.count;
                    // A full chunk gets a new five-slot array linked through slot 4 of the tail.
                    // The fifth value lands in slot 0 of the new chunk, and count becomes 1.
                    if (i == 4) {
                        Object[] chunk = new Object[5];
                        ((Object[]) buffer.tail)[4] = chunk;
                        buffer.tail = chunk;
                        i = 0;
                    }
                    ((Object[]) buffer.tail)[i] = obj;
                    buffer.count = i + 1;
                    return;
                }
                this.pendingDrain = true;
            }
            // Once emitting is set, later calls skip the lock and buffer and deliver directly.
            this.emitting = true;
        }
        test(obj);
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.parent.remove(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final boolean test(Object obj) {
        // The result is false only for a normal value on a live observer, the one case where
        // drainLoop keeps reading the current buffer.
        if (!this.disposed) {
            ConsumerObserver consumerObserver = this.downstream;
            if (obj == CompleteNotification.COMPLETE) {
                consumerObserver.onComplete();
                return true;
            }
            if (!(obj instanceof ErrorNotification)) {
                consumerObserver.onNext(obj);
                return false;
            } else {
                consumerObserver.onError(((ErrorNotification) obj).throwable);
                return true;
            }
        }
        return true;
    }
}
