/*
 * A subscriber stage that moves items from an upstream source to a downstream subscriber through a
 * queue, draining on a worker handed to the base class. If the upstream offers fusion mode 1 or 2,
 * the upstream itself becomes the queue; otherwise the stage creates its own SpscQueue sized by
 * prefetch. The drain methods share the base class's requested, produced, done, cancelled and
 * error state. They use the object's own atomic integer as a count of missed drain requests and
 * keep looping until that count falls to zero.
 */
package unnamed;

public final class FuseableSubscriber extends AbstractQueueSubscriber {

    private static final long serialVersionUID = -4547113800637756442L;

    public final Subscriber downstream;

    public FuseableSubscriber(Subscriber downstream, TimedWorker worker, int prefetch) {
        super(worker, prefetch);
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(RequestHandle s) {
        // validate rejects a second subscription, so upstream is set only once.
        if (SubscriptionChecks.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof CompositeHandler) {
                CompositeHandler f = (CompositeHandler) s;
                int m = f.fusionMode();
                // Mode 1: the upstream queue already holds every item, so done is set at once and
                // nothing is requested from it.
                if (m == 1) {
                    this.sourceMode = 1;
                    this.queue = f;
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    return;
                }
                // Mode 2: items arrive later in the upstream queue, so prefetch items are still
                // requested to start the flow.
                if (m == 2) {
                    this.sourceMode = 2;
                    this.queue = f;
                    this.downstream.onSubscribe(this);
                    s.request(this.prefetch);
                    return;
                }
            }

            // Without fusion, up to prefetch items are buffered in a new queue.
            // downstream.onSubscribe runs before the request so the downstream is ready before
            // data can arrive.
            this.queue = new SpscQueue(this.prefetch);
            this.downstream.onSubscribe(this);
            s.request(this.prefetch);
        }
    }

    @Override
    public final void drainSync() {
        int missed = 1;
        Subscriber a = this.downstream;
        ObjectQueue q = this.queue;
        long e = this.produced;

        while (true) {
            long r;
            // Emits until the emitted count e reaches the current requested amount.
            for (r = this.requested.get(); e != r; ++e) {

                Object v;
                try {
                    v = q.poll();
                } catch (Throwable t) {
                    MiscUtils2.rethrowFatal(t);
                    this.cancelled = true;
                    this.upstream.cancel();
                    a.onError(t);
                    this.worker.dispose();
                    return;
                }

                if (this.cancelled) {
                    return;
                }

                // In mode 1 a null poll means the source is exhausted, so completion is signalled
                // immediately.
                if (v == null) {
                    this.cancelled = true;
                    a.onComplete();
                    this.worker.dispose();
                    return;
                }

                a.onNext(v);
            }

            if (this.cancelled) {
                return;
            }

            // Once all requested items are sent and the queue is empty, the stream completes
            // without waiting for more demand.
            if (q.isEmpty()) {
                this.cancelled = true;
                a.onComplete();
                this.worker.dispose();
                return;
            }

            // If more drain requests arrived during this pass, the loop runs again. Otherwise the
            // handled count is subtracted and the loop stops at zero, with e kept in produced
            // between passes.
            int w = this.get();
            if (missed == w) {
                this.produced = e;
                missed = this.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            } else {
                missed = w;
            }
        }
    }

    @Override
    public final void drainAsync() {
        int missed = 1;
        Subscriber a = this.downstream;
        ObjectQueue q = this.queue;
        long e = this.produced;

        while (true) {
            long r = this.requested.get();

            while (e != r) {

                // done is read before polling so that an empty queue seen with done set really
                // means nothing more will arrive.
                boolean d = this.done;
                Object v;
                try {
                    v = q.poll();
                } catch (Throwable t) {
                    MiscUtils2.rethrowFatal(t);
                    this.cancelled = true;
                    this.upstream.cancel();
                    q.clear();
                    a.onError(t);
                    this.worker.dispose();
                    return;
                }

                boolean empty = v == null;

                if (this.checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);
                ++e;
                // Every limit items, e is subtracted from requested (unless it is unbounded), the
                // same amount is requested upstream, and e restarts at 0. For example, with a
                // limit of 96, after 96 items both requested drops by 96 and 96 more are asked
                // for.
                if (e == this.limit) {
                    if (r != Long.MAX_VALUE) {
                        r = this.requested.addAndGet(-e);
                    }

                    this.upstream.request(e);
                    e = 0L;
                }
            }

            // When demand is used up, a finished and empty queue can still terminate without
            // waiting for a new request.
            if (e == r && this.checkTerminated(this.done, q.isEmpty(), a)) {
                return;
            }

            int w = this.get();
            if (missed == w) {
                this.produced = e;
                missed = this.addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                missed = w;
            }
        }

    }

    /**
     * In fused output the downstream pulls items itself through poll, so each pass only signals
     * with onNext(null). Once done has been seen, the pass ends with onError or onComplete.
     */
    @Override
    public final void drainFused() {
        int missed = 1;

        while (true) {
            if (!this.cancelled) {
                boolean d = this.done;
                this.downstream.onNext(null);
                if (!d) {
                    missed = this.addAndGet(-missed);
                    if (missed != 0) {
                        continue;
                    }
                } else {
                    this.cancelled = true;
                    Throwable ex = this.error;
                    Subscriber a = this.downstream;
                    if (ex != null) {
                        a.onError(ex);
                    } else {
                        a.onComplete();
                    }

                    this.worker.dispose();
                }
            }

            return;
        }
    }

    @Override
    public final Object poll() {
        Object v = this.queue.poll();
        // Items pulled by a fused downstream are counted so that upstream is asked for more every
        // limit items; mode 1 sources get no requests.
        if (v != null && this.sourceMode != 1) {
            long p = this.produced + 1L;
            if (p == this.limit) {
                this.produced = 0L;
                this.upstream.request(p);
            } else {
                this.produced = p;
            }
        }

        return v;
    }

}
