/*
 * Passes every signal from an upstream source straight to a Subscriber, and hands itself to the
 * subscriber as the handle for cancelling.
 */
package unnamed;

/**
 * An observer that forwards all its signals to a downstream subscriber.
 */
public final class ForwardingObserver implements Event, RequestHandle {

    public final Subscriber downstream;

    public Disposable upstream;

    public ForwardingObserver(Subscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.upstream = d;
        // Upstream is stored first, so a cancel made inside the subscriber's onSubscribe already
        // has a handle to dispose.
        downstream.onSubscribe(this);
    }

    @Override
    public final void cancel() {
        upstream.dispose();
    }

    /**
     * Demand is ignored; items flow at whatever pace the upstream emits them.
     */
    @Override
    public final void request(long n) {
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public final void onNext(Object item) {
        downstream.onNext(item);
    }
}
