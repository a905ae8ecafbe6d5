package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable that holds one value until it is disposed. The first dispose takes the value out
 * and, when it is a Runnable (RunnableDisposable), runs it; later disposes do nothing.
 */
public abstract class ValueDisposable extends AtomicReference implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public ValueDisposable(Object value) {
        super(java.util.Objects.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            Object value = getAndSet(null);
            if (value instanceof Runnable) {
                ((Runnable) value).run();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
