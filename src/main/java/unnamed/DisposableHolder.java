package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes events on unchanged. dispose hands the upstream's dispose to the scheduler, once, so it
 * runs on that scheduler's thread; events that come after it are dropped.
 */
public final class DisposableHolder extends AtomicBoolean implements ConsumerObserver, Disposable {
    public final ConsumerObserver downstream;
    public final Scheduler scheduler;
    public Disposable disposable;

    public DisposableHolder(ConsumerObserver downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.disposable, d)) {
            this.disposable = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object value) {
        if (!get()) {
            this.downstream.onNext(value);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (!get()) {
            this.downstream.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (!get()) {
            this.downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            this.scheduler.scheduleDirect(new MultiTaskRunnable(this, 19));
        }
    }

    @Override
    public boolean isDisposed() {
        return get();
    }
}
