package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One observer of a PublishSubject. The reference holds the subject; dispose takes the observer
 * off it, once, and leaves this in its place to mark it disposed.
 */
public final class PublishDisposable extends AtomicReference implements Disposable {
    public final ConsumerObserver downstream;

    public PublishDisposable(ConsumerObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        Object parent = getAndSet(this);
        if (parent != null && parent != this) {
            ((PublishSubject) parent).removeObserver(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == this;
    }
}
