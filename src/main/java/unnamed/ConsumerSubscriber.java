/*
 * Relays items from an upstream source to a downstream subscriber. It requests unbounded items
 * from upstream as soon as it subscribes and keeps downstream demand as its own AtomicLong value.
 * Items go downstream only while that demand is above zero; any other item is handed to
 * onNextConsumer instead. A done flag makes completion and error single-shot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ConsumerSubscriber extends AtomicLong implements Subscriber, RequestHandle {

    public final Action onNextConsumer;
    /**
     * Set by the first onComplete or onError. After that, onNext ignores items and a later onError
     * goes to CipherHelper.onError instead of downstream.
     */
    public boolean done;

    public final Subscriber downstream;
    private static final long serialVersionUID = -6246093802440953054L;
    public RequestHandle upstream;

    public ConsumerSubscriber(Subscriber subscriber, Action onBackpressureDrop) {
        this.downstream = subscriber;
        this.onNextConsumer = onBackpressureDrop;
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            CipherHelper.onError(th);
            return;
        }
        this.done = true;
        this.downstream.onError(th);
    }

    @Override
    public void onNext(Object value) {
        if (this.done) {
            return;
        }
        // The AtomicLong value is the outstanding demand, and each delivered item takes one away.
        // With a demand of 2, two items go downstream and a third goes to onNextConsumer.
        if (get() != 0) {
            this.downstream.onNext(value);
            AppUtils3.consumeRequested(this, 1L);
            return;
        }
        try {
            this.onNextConsumer.accept(value);
        } catch (Throwable th) {
            // If the consumer throws, the error is first passed to MiscUtils2.rethrowFatal, then
            // upstream is cancelled and the stream ends with that error.
            MiscUtils2.rethrowFatal(th);
            cancel();
            onError(th);
        }
    }

    @Override
    public void onSubscribe(RequestHandle requestHandle) {
        if (SubscriptionHelper.validate(this.upstream, requestHandle)) {
            this.upstream = requestHandle;
            this.downstream.onSubscribe(this);
            // Upstream is asked for Long.MAX_VALUE items, so limiting to downstream demand happens
            // only in onNext.
            requestHandle.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void request(long count) {
        if (SubscriptionHelper.validate(count)) {
            // Only counts that pass validation are added to the demand, through
            // AppUtils3.addClamped.
            AppUtils3.addClamped(this, count);
        }
    }
}
