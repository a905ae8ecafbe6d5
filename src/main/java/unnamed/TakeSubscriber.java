/*
 * Passes at most one item downstream, then completes and disposes upstream; the limit lives in
 * remaining, which the constructor sets to 1. The completed flag latches the first terminal
 * signal, so downstream sees at most one onComplete or onError. dispose and isDisposed go straight
 * to upstream, so they rely on onSubscribe having run first.
 */
package unnamed;

public final
class TakeSubscriber implements Event<Object>, Disposable {
    public final Event<Object> downstream;

    public Disposable upstream;

    public long remaining;

    public boolean completed;

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final void onNext(Object obj) {
        if (completed) {
            return;
        }
        long localRemaining = remaining;

        long updatedRemaining = localRemaining - 1;
        remaining = updatedRemaining;
        // The counter drops even below zero; an item that finds it already at zero or less is
        // dropped.
        if (localRemaining <= 0) {
            return;
        }
        // Worked example: remaining 1 lets the item through, the counter reaches 0, and onComplete
        // follows the delivery.
        boolean excess = updatedRemaining == 0L;
        downstream.onNext(obj);
        if (excess) {
            onComplete();
        }
    }

    @Override
    public final void onError(Throwable e) {
        // After a terminal signal, errors go to CipherHelper.onError, so downstream sees at most
        // one terminal event.
        if (completed) {
            CipherHelper.onError(e);
            return;
        }
        completed = true;
        upstream.dispose();
        downstream.onError(e);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            long n = remaining;
            Event<Object> subscriber = downstream;

            // With a zero limit, upstream is cancelled at once and downstream gets an empty
            // subscription followed straight away by completion.
            if (n == 0) {
                completed = true;
                d.dispose();
                subscriber.onSubscribe(EmptySignal.INSTANCE);
                subscriber.onComplete();
                return;
            }

            subscriber.onSubscribe(this);
        }
    }

    @Override
    public final void onComplete() {
        if (completed) {
            return;
        }
        completed = true;
        upstream.dispose();
        downstream.onComplete();
    }

    public TakeSubscriber(Event<Object> actual) {
        this.downstream = actual;
        this.remaining = 1;
    }
}
