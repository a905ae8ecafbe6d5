package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current Disposable of a task that is scheduled again and again; disposing the
 * reference disposes the one it holds and every one put in later.
 */
public final class DisposableReference extends AtomicReference implements Disposable {
    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
