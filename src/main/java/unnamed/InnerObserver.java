/*
 * Relays events from an upstream source to a downstream observer and keeps a per-connection
 * subscriber count on a shared parent. The inherited AtomicBoolean is a one-shot flag. Whichever
 * of dispose, onComplete or onError first flips it does the parent bookkeeping, so each observer
 * releases or decrements the connection at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InnerObserver extends AtomicBoolean implements ConsumerObserver, Disposable {
    private static final long serialVersionUID = -7419642935409022375L;
    public Disposable upstream;
    public final ConsumerObserver downstream;
    public final RefCountObservable parent;
    public final ResultSubscriber inner;

    public InnerObserver(ConsumerObserver downstream, RefCountObservable refCountObservable, ResultSubscriber resultSubscriber) {
        this.downstream = downstream;
        this.parent = refCountObservable;
        this.inner = resultSubscriber;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only when validate accepts the new disposable is it stored and this observer handed
        // downstream.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.a(this);
        }
    }

    @Override
    public final void dispose() {
        // Upstream is disposed on every call, even repeated ones; only the first call gets past
        // the flag check below.
        this.upstream.dispose();
        if (compareAndSet(false, true)) {
            synchronized (this.parent) {
                ResultSubscriber connection = this.parent.connection;
                // If the parent has moved to another connection, this observer's count belongs to
                // the old one and is left untouched.
                if (connection == null || connection != this.inner) {
                    return;
                }
                // disconnect only when the last subscriber leaves a live connection
                if ((this.inner.subscriberCount -= 1L) != 0L || !this.inner.connected) {
                    return;
                }
                this.parent.disconnect(this.inner);
            }
        }
    }

    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        if (compareAndSet(false, true)) {
            this.parent.release(this.inner);
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (compareAndSet(false, true)) {
            this.parent.release(this.inner);
            this.downstream.onError(th);
            return;
        }
        // An error arriving after the flag is already set is not delivered downstream; it is
        // passed to CipherHelper.onError instead.
        CipherHelper.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        // Values are forwarded without checking the flag.
        this.downstream.onNext(obj);
    }
}
