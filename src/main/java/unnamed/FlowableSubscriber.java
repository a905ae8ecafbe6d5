/*
 * Buffers upstream items in a queue and emits them to a conditional downstream on a worker,
 * keeping within downstream demand. onSubscribe picks the source mode: sync fusion (1) reads the
 * upstream directly as a finite, already-done queue; async fusion (2), or a new SpscQueue,
 * prefetches. The drain methods are serialized by the object's own counter (get/addAndGet), so
 * signals that arrive mid-drain trigger another pass. produced counts items the downstream
 * accepted, while produced2 counts items taken toward the replenish limit.
 */
package unnamed;

public final class FlowableSubscriber extends AbstractQueueSubscriber {
    private static final long serialVersionUID = 644624475404284533L;
    public final ConditionalSubscriber downstream;
    /**
     * Items consumed since the last upstream request. Once it reaches limit, that many more are
     * requested and the count restarts at zero.
     */
    public long produced2;

    public FlowableSubscriber(ConditionalSubscriber conditionalSubscriber, TimedWorker worker, int prefetch) {
        super(worker, prefetch);
        this.downstream = conditionalSubscriber;
    }

    @Override
    public final void drainSync() {
        ObjectQueue queue = this.queue;
        ConditionalSubscriber downstream = this.downstream;
        long produced = this.produced;
        int n = 1;
        do {
            long requested = this.requested.get();
            // Only items for which tryOnNext returns true use up demand. Rejected items are still
            // dropped from the queue.
            while (produced != requested) {
                Object poll;
                try {
                    poll = queue.poll();
                } catch (Throwable t) {
                    MiscUtils2.rethrowFatal(t);
                    this.cancelled = true;
                    this.upstream.cancel();
                    downstream.onError(t);
                    this.worker.dispose();
                    return;
                }
                if (this.cancelled) {
                    return;
                }
                // In sync mode a null poll means the source is exhausted, so completion is
                // signalled at once.
                if (poll == null) {
                    this.cancelled = true;
                    downstream.onComplete();
                    this.worker.dispose();
                    return;
                }
                if (downstream.tryOnNext(poll)) {
                    ++produced;
                }
            }
            if (this.cancelled) {
                return;
            }
            // Once demand is met, an empty sync queue still means the end, so completion does not
            // wait for another request.
            if (queue.isEmpty()) {
                this.cancelled = true;
                downstream.onComplete();
                this.worker.dispose();
                return;
            }
            // If the counter still equals n, produced is saved and n is subtracted; a nonzero
            // remainder means more signals arrived. Example: counter 1 gives 0, and the loop
            // exits. If it rose to 3 during the pass, n becomes 3 and the next pass subtracts 3.
            final int value = this.get();
            if (n == value) {
                this.produced = produced;
                n = this.addAndGet(-n);
                if (n == 0) {
                    break;
                }
                continue;
            } else {
                n = value;
            }
        } while (true);
    }

    /**
     * Used when a fused downstream pulls items itself. In every mode except sync, each item
     * returned advances produced2 and triggers the replenishing request at limit.
     */
    @Override
    public final Object poll() {
        final ObjectQueue queue = this.queue;
        final Object poll = queue.poll();
        if (poll != null && this.sourceMode != 1) {
            final long produced2 = this.produced2 + 1L;
            if (produced2 == this.limit) {
                this.produced2 = 0L;
                this.upstream.request(produced2);
            } else {
                this.produced2 = produced2;
            }
        }
        return poll;
    }

    @Override
    public final void drainAsync() {
        ObjectQueue queue = this.queue;
        ConditionalSubscriber downstream = this.downstream;
        long produced = this.produced;
        long produced2 = this.produced2;
        int n = 1;
        do {
            long requested = this.requested.get();
            while (produced != requested) {
                // done is read before polling, so done together with an empty queue means no item
                // can still be pending.
                final boolean done = this.done;
                Object poll2;
                boolean empty;
                try {
                    final Object poll;
                    poll2 = (poll = queue.poll());
                    if (poll2 == null) {
                        empty = true;
                        poll2 = poll;
                    } else {
                        empty = false;
                    }
                } catch (Throwable t) {
                    MiscUtils2.rethrowFatal(t);
                    this.cancelled = true;
                    this.upstream.cancel();
                    queue.clear();
                    downstream.onError(t);
                    this.worker.dispose();
                    return;
                }
                if (this.checkTerminated(done, empty, downstream)) {
                    return;
                }
                if (empty) {
                    break;
                }
                if (downstream.tryOnNext(poll2)) {
                    ++produced;
                }
                // Counted whether or not tryOnNext accepted the item, since replenishment tracks
                // consumption from upstream, not delivery.
                ++produced2;
                if (produced2 == this.limit) {
                    this.upstream.request(produced2);
                    produced2 = 0L;
                }
            }
            // Even with demand used up, termination is checked, so a finished, empty source
            // completes without waiting for a new request.
            if (produced == requested && this.checkTerminated(this.done, queue.isEmpty(), downstream)) {
                return;
            }
            final int value = this.get();
            if (n == value) {
                this.produced = produced;
                this.produced2 = produced2;
                n = this.addAndGet(-n);
                if (n == 0) {
                    return;
                }
                continue;
            } else {
                n = value;
            }
        } while (true);
    }

    @Override
    public final void onSubscribe(RequestHandle subscription) {
        if (SubscriptionHelper.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof CompositeHandler) {
                final QueueFuseable queueSubscription = (CompositeHandler) subscription;
                final int requestFusion = queueSubscription.getType();
                // Sync fusion: the upstream is polled directly as a bounded queue, so done is set
                // and nothing is requested.
                if (requestFusion == 1) {
                    this.sourceMode = 1;
                    this.queue = queueSubscription;
                    this.done = true;
                    this.downstream.onSubscribe(this);
                    return;
                } else if (requestFusion == 2) {
                    this.sourceMode = 2;
                    this.queue = queueSubscription;
                    this.downstream.onSubscribe(this);
                    subscription.request(this.prefetch);
                    return;
                }
            }
            // No fusion available, so items are buffered in a bounded single-producer queue and
            // the first prefetch batch is requested.
            this.queue = new SpscQueue(this.prefetch);
            this.downstream.onSubscribe(this);
            subscription.request(this.prefetch);
        }
    }

    @Override
    public final void drainFused() {
        // The downstream polls the queue itself. onNext(null) only signals that data may be ready,
        // and once done was seen, the stored error or completion ends the stream.
        int n = 1;
        while (!this.cancelled) {
            final boolean done = this.done;
            this.downstream.onNext(null);
            if (done) {
                this.cancelled = true;
                final Throwable error = this.error;
                final Subscriber downstream2 = this.downstream;
                if (error != null) {
                    downstream2.onError(error);
                }
                else {
                    downstream2.onComplete();
                }
                this.worker.dispose();
                return;
            }
            n = this.addAndGet(-n);
            if (n == 0) {
                break;
            }
        }
    }
}
