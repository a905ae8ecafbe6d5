/*
 * Inner subscriber of a flat-map style coordinator: it holds its upstream Disposable in itself,
 * buffers or forwards values, and signals the parent to drain. It shares the parent's own atomic
 * count so that only one thread emits downstream at a time. done and queue are volatile because
 * the parent reads them while draining.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber extends AtomicReference<Disposable> implements ConsumerObserver {
    private static final long serialVersionUID = -4606175640614850599L;
    public volatile boolean done;
    public volatile ObjectQueue queue;
    /**
     * 0 means values arrive through onNext; otherwise it holds the fused type accepted in
     * onSubscribe.
     */
    public int fusionMode;
    public final long index;
    public final FlatMapCoordinator parent;

    public InnerSubscriber(FlatMapCoordinator flatMapWithSubscriptionSubscriber, long index) {
        this.index = index;
        this.parent = flatMapWithSubscriptionSubscriber;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (bw.c(this, disposable) && (disposable instanceof CombinedCallback)) {
            // A fusable upstream is used directly as this subscriber's queue
            QueueFuseable queueDisposable = (CombinedCallback) disposable;
            int type = queueDisposable.getType();
            // Type 1 hands over a queue whose values are already available, so the source is
            // marked done and drained at once; type 2 waits for onNext signals.
            if (type == 1) {
                this.fusionMode = type;
                this.queue = queueDisposable;
                this.done = true;
                this.parent.drain();
            } else if (type == 2) {
                this.fusionMode = type;
                this.queue = queueDisposable;
            }
        }
    }

    @Override
    public final void onComplete() {
        this.done = true;
        this.parent.drain();
    }

    @Override
    public final void onError(Throwable error) {
        if (this.parent.errors.addError(error)) {
            FlatMapCoordinator flatMapWithSubscriptionSubscriber = this.parent;
            flatMapWithSubscriptionSubscriber.getClass();
            flatMapWithSubscriptionSubscriber.disposeAll();
            this.done = true;
            this.parent.drain();
            return;
        }
        // An error that the parent's error store rejects is passed to CipherHelper.reportError
        // instead.
        CipherHelper.reportError(error);
    }

    @Override
    public final void onNext(Object value) {
        if (this.fusionMode == 0) {
            FlatMapCoordinator flatMapWithSubscriptionSubscriber = this.parent;
            // Emit directly when no other emission is in progress, otherwise queue the value
            if (flatMapWithSubscriptionSubscriber.get() == 0 && flatMapWithSubscriptionSubscriber.compareAndSet(0, 1)) {
                flatMapWithSubscriptionSubscriber.downstream.onNext(value);
                if (flatMapWithSubscriptionSubscriber.decrementAndGet() == 0) {
                    return;
                }
            } else {
                ObjectQueue localQueue = this.queue;
                if (localQueue == null) {
                    localQueue = new ArrayObjectQueue(flatMapWithSubscriptionSubscriber.bufferSize);
                    this.queue = localQueue;
                }
                localQueue.offer(value);
                // Only the thread that raised the count from 0 runs drainLoop; other threads leave
                // the value in the queue for it.
                if (flatMapWithSubscriptionSubscriber.getAndIncrement() != 0) {
                    return;
                }
            }
            flatMapWithSubscriptionSubscriber.drainLoop();
            return;
        }
        // In fused mode the value is already in the fused queue, so onNext only triggers a drain.
        this.parent.drain();
    }
}
