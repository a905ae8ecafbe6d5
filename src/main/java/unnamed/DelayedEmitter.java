package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The timer's emitter: when the scheduled task runs, it hands 0 to the downstream and completes,
 * unless it was disposed before. It holds the scheduled task, so disposing it cancels the timer.
 */
public final class DelayedEmitter extends AtomicReference<Object> implements Disposable, Runnable {
    public final ConsumerObserver downstream;

    public DelayedEmitter(ConsumerObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void run() {
        if (!isDisposed()) {
            downstream.onNext(0L);
            lazySet(DisposableHelper.DISPOSED);
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
