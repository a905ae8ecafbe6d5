/*
 * Observer that forwards values downstream one at a time and routes terminal signals through a
 * shared error collector. Its own integer value serves as a work-in-progress counter. onNext
 * claims the counter from 0 to 1; if the counter does not drop back to zero after delivery,
 * something raised it meanwhile, and the stored error or a completion is emitted straight away.
 * dispose cuts both the upstream and the inner observer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SerializingObserver extends AtomicInteger implements ConsumerObserver, Disposable {
    private static final long serialVersionUID = 1418547743690811973L;

    public final ConsumerObserver downstream;

    public final AtomicReference upstream;

    public final ObserverTask innerObserver;

    public final ErrorCollector errors;


    public SerializingObserver(ConsumerObserver actual) {
        downstream = actual;
        upstream = new AtomicReference();
        innerObserver = new ObserverTask(this);
        errors = new ErrorCollector();
    }

    @Override
    public void onSubscribe(Disposable s) {
        DisposableHelper.set(upstream, s);
    }

    @Override
    public void onNext(Object value) {
        // Values that arrive while the counter is non-zero are dropped, not queued.
        if (get() == 0 && compareAndSet(0, 1)) {
            downstream.onNext(value);
            if (decrementAndGet() != 0) {
                Throwable ex = errors.takeError();
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }

    /**
     * Cancels the upstream first, then finishes downstream through the collector.
     */
    public void drain() {
        DisposableHelper.dispose(upstream);
        CodecUtils.drainDone(downstream, this, errors);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(upstream);
        DisposableHelper.dispose(innerObserver);
    }

    @Override
    public boolean isDisposed() {
        // The disposed state is judged only by the upstream slot.
        return (Disposable) upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable e) {
        // The inner observer is disposed before the error is sent on.
        DisposableHelper.dispose(innerObserver);
        CodecUtils.emitError(downstream, e, this, this.errors);
    }

    @Override
    public void onComplete() {
        DisposableHelper.dispose(innerObserver);
        CodecUtils.drainDone(downstream, this, errors);
    }
}
