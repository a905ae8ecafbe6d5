package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Delivers one value to a ConsumerObserver, either through run or through queue fusion via getType
 * and poll. The AtomicInteger is the state: 0 not started, 1 fused with the value waiting, 2
 * emitting, 3 finished, cleared or disposed.
 */
public final class ScalarSubscription extends AtomicInteger implements CombinedCallback, Runnable {
    private static final long serialVersionUID = 3880992722410194083L;
    public final ConsumerObserver subscriber;
    public final Object value;

    public ScalarSubscription(ConsumerObserver subscriber, Object value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public final int getType() {
        // State 1 makes isEmpty false and lets poll hand out the value exactly once.
        lazySet(1);
        return 1;
    }

    @Override
    public final void clear() {
        lazySet(3);
    }

    @Override
    public final void dispose() {
        set(3);
    }

    @Override
    public final boolean isDisposed() {
        return get() == 3;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public final boolean offer(Object t) {
        // The queue holds only its fixed value, so offering more is rejected.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        if (get() != 1) {
            return null;
        }
        lazySet(3);
        return this.value;
    }

    @Override
    public final void run() {
        // compareAndSet from 0 lets only one caller emit, and a fused or disposed subscription
        // never emits here.
        if (get() == 0 && compareAndSet(0, 2)) {
            Object v = this.value;
            ConsumerObserver consumerObserver = this.subscriber;
            consumerObserver.onNext(v);
            // If onNext disposed the subscription (state 3), onComplete is skipped.
            if (get() == 2) {
                lazySet(3);
                consumerObserver.onComplete();
            }
        }
    }
}
