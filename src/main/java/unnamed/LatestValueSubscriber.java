/*
 * Subscriber that keeps only the newest value. onNext overwrites a single slot, and drainLoop
 * passes that value downstream while the request count from get() allows, so values arriving
 * faster than requested are lost except the latest. The wip counter lets only one thread drain at
 * a time; other callers just increment it, which makes the active drainer loop again. Completion
 * and errors are recorded in done and error and signalled once the slot is empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestValueSubscriber extends DrainSubscriber {

    private static final long serialVersionUID = 4023437720691792495L;
    /**
     * Holds at most one pending value; a newer onNext replaces an unread one, and null means
     * empty.
     */
    public final AtomicReference item = new AtomicReference<>();
    /**
     * Zero means no drain is running; a nonzero count means a drainer is active and has that many
     * signals to account for.
     */
    public final AtomicInteger wip = new AtomicInteger();
    public volatile boolean done;
    /**
     * Not volatile: it is written before the volatile done, and drainLoop reads done before error,
     * so the value is visible.
     */
    public Throwable error;

    public LatestValueSubscriber(Subscriber downstream) {
        super(downstream);
    }

    @Override
    public final void onRequested() {
        drainLoop();
    }

    @Override
    public final void onComplete() {
        done = true;
        drainLoop();
    }

    @Override
    public final void onNext(Object obj) {
        // Input after termination or disposal is ignored. A null value becomes an error because
        // null in the slot means empty.
        if (!done && !serial.isDisposed()) {
            if (obj == null) {
                onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                return;
            }
            item.set(obj);
            drainLoop();
        }
    }

    @Override
    public final void onUnsubscribed() {
        // If no drain is running, this call claims the counter and clears the slot; otherwise the
        // active drainer clears it when it sees disposal.
        if (wip.getAndIncrement() == 0) {
            item.lazySet(null);
        }
    }

    @Override
    public final boolean tryOnError(Throwable throwable) {
        // Only the first terminal signal is accepted; later ones return false.
        if (!done && !serial.isDisposed()) {
            if (throwable == null) {
                throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            error = throwable;
            done = true;
            drainLoop();
            return true;
        }
        return false;
    }

    public final void drainLoop() {
        // Only the thread that raises the counter from zero drains; i holds how many signals it is
        // accounting for.
        if (wip.getAndIncrement() == 0) {
            Subscriber observer = downstream;
            AtomicReference atomicReference = item;
            int i = 1;
            do {
                // Re-read on every pass, so requests made during draining are picked up.
                long requested = get();
                long emitted = 0;
                while (true) {
                    if (emitted == requested) {
                        break;
                    } else if (serial.isDisposed()) {
                        atomicReference.lazySet(null);
                        return;
                    } else {
                        // done is read before the slot is taken, so a value set just before
                        // completion is still emitted; done with an empty slot means everything
                        // was delivered.
                        boolean isDone = done;
                        Object value = atomicReference.getAndSet(null);
                        boolean isEmpty = value == null;
                        if (isDone && isEmpty) {
                            Throwable ex = error;
                            if (ex != null) {
                                signalError(ex);
                                return;
                            } else {
                                signalComplete();
                                return;
                            }
                        } else if (isEmpty) {
                            break;
                        } else {
                            observer.onNext(value);
                            emitted++;
                        }
                    }
                }
                // With requests used up, termination is still signalled if the slot is empty,
                // while a held value waits for the next request.
                if (emitted == requested) {
                    if (serial.isDisposed()) {
                        atomicReference.lazySet(null);
                        return;
                    }
                    boolean isDone = done;
                    boolean isEmpty;
                    if (atomicReference.get() == null) {
                        isEmpty = true;
                    } else {
                        isEmpty = false;
                    }
                    if (isDone && isEmpty) {
                        Throwable ex = error;
                        if (ex != null) {
                            signalError(ex);
                            return;
                        } else {
                            signalComplete();
                            return;
                        }
                    }
                }
                if (emitted != 0) {
                    // The emitted count is taken off the outstanding requests through
                    // AppUtils3.consumeRequested.
                    AppUtils3.consumeRequested(this, emitted);
                }
                // If signals arrived meanwhile, the result is nonzero and the loop repeats. For
                // example, wip 3 with i 1 leaves 2, and the next pass subtracts 2 to reach 0.
                i = wip.addAndGet(-i);
            } while (i != 0);
        }
    }
}
