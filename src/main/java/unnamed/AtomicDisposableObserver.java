/*
 * Passes each onNext, onError and onComplete straight to the downstream observer while tracking
 * two disposal states. The upstream Disposable lives in a separate AtomicReference, and the
 * object's own reference value serves as its own disposed marker. dispose clears both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableObserver extends AtomicReference implements ConsumerObserver, Disposable {
    private static final long serialVersionUID = 8094547886072529208L;
    public final ConsumerObserver downstream;
    public final AtomicReference upstreamDisposable;

    public AtomicDisposableObserver(ConsumerObserver downstream) {
        this.downstream = downstream;
        this.upstreamDisposable = new AtomicReference();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The upstream handle goes into upstreamDisposable, never into this object's own value, so
        // the two states stay apart.
        DisposableHelper.setOnce(this.upstreamDisposable, disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this.upstreamDisposable);
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // True only after dispose has stored the DISPOSED marker in this object itself;
        // upstreamDisposable is not consulted.
        return ((Disposable) get()) == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onNext(Object o) {
        this.downstream.onNext(o);
    }
}
