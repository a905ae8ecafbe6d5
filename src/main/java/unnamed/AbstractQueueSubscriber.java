/*
 * Base for a subscriber that buffers upstream items in a queue and drains them to a downstream on
 * a TimedWorker. The subclass supplies three drain loops (sync, async and fused), and run() picks
 * one. Every signal (onNext, onComplete, onError, request) ends in drain(), which uses the
 * inherited counter so that only one caller schedules the worker at a time. The drain loops read
 * the shared fields requested, consumed, done and error, and call checkTerminated to stop.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractQueueSubscriber extends QueueSubscriptionBase implements Subscriber, Runnable {
    private static final long serialVersionUID = -8241002408341274697L;

    /**
     * Runs this object's run() for each scheduled drain, and is disposed when the stream
     * terminates or is cancelled.
     */
    public final TimedWorker worker;
    public final int prefetch;
    /**
     * Replenish threshold derived from prefetch: for example, 128 gives 128 - 32 = 96.
     */
    public final int limit;
    public final AtomicLong requested;

    /**
     * Holds buffered items between onNext and the drain loops; clear and isEmpty delegate to it.
     */
    public ObjectQueue queue;


    public RequestHandle upstream;

    public volatile boolean cancelled;
    public volatile boolean done;
    /**
     * Written before done is set, so a drain that sees done also sees the error.
     */
    public Throwable error;

    public int sourceMode;

    public long consumed;

    public boolean outputFused;

    public AbstractQueueSubscriber(TimedWorker worker, int prefetch) {
        this.worker = worker;
        this.prefetch = prefetch;
        this.requested = new AtomicLong();
        // replenish threshold: three quarters of the prefetch amount
        this.limit = prefetch - (prefetch >> 2);
    }

    /**
     * Returns true when the drain loop must stop. Cancellation wins and discards the queue. If
     * done and an error is present, the error is delivered at once even if items are still queued.
     * Completion is delivered only once the queue is empty. Setting cancelled before emitting
     * keeps the terminal signal from being sent twice.
     */
    public final boolean checkTerminated(boolean d, boolean empty, Subscriber a) {
        if (cancelled) {
            clear();
            return true;
        }
        if (d) {
            Throwable e = error;
            if (e != null) {
                cancelled = true;
                clear();
                a.onError(e);
                worker.dispose();
                return true;
            } else if (empty) {
                cancelled = true;
                a.onComplete();
                worker.dispose();
                return true;
            }
        }

        return false;
    }

    @Override
    public final int requestFusion() {
        // Sets outputFused so run() dispatches to drainFused and cancel() no longer clears the
        // queue itself.
        outputFused = true;
        return 2;
    }

    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;

            upstream.cancel();

            worker.dispose();

            if (!outputFused) {
                // The queue is cleared here only if no drain is in progress (counter was zero);
                // otherwise the running drain sees cancelled and clears it through
                // checkTerminated.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            drain();
        }
    }

    @Override
    public final void onError(Throwable t) {
        // A second terminal signal is not delivered downstream; it is passed to
        // CipherHelper.reportError and dropped.
        if (done) {
            CipherHelper.reportError(t);
            return;
        }
        error = t;
        done = true;
        drain();
    }

    @Override
    public final void onNext(Object t) {
        if (done) {
            return;
        }
        // In source mode 2 the argument is ignored and only a drain is triggered; the drain loop
        // is left to pull from the queue.
        if (sourceMode == 2) {
            drain();
        } else {
            // If the queue rejects the item, upstream is cancelled and the failure is recorded as
            // a terminal error, which the following drain delivers.
            if (!queue.offer(t)) {
                upstream.cancel();
                error = new AppException("Queue is full?!");
                done = true;
            }
            drain();
        }
    }

    @Override
    public final void request(long n) {
        // Invalid amounts are ignored; valid ones are added to requested through
        // AppUtils3.addClamped before draining.
        if (RequestHelper.isValidRequest(n)) {
            AppUtils3.addClamped(requested, n);
            drain();
        }
    }

    @Override
    public final void run() {
        if (outputFused) {
            drainFused();
        } else {
            if (sourceMode == 1) {
                drainSync();
            } else {
                drainAsync();
            }
        }
    }

    public final void drain() {
        // Only the call that moves the counter from zero schedules the worker; other calls just
        // raise the counter so the running drain can see there is more work.
        if (getAndIncrement() != 0) {
            return;
        }
        worker.schedule(this);
    }

    public abstract void drainSync();

    public abstract void drainAsync();

    public abstract void drainFused();
}
