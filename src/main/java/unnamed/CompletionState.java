package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * The state of a coroutine that ended with an exception: the cause, and whether the exception has
 * been handled (by a parent or a handler); makeHandled sets that once.
 */
public class CompletionState {
    private static final AtomicIntegerFieldUpdater<CompletionState> HANDLED = AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_handled");

    public final Throwable cause;
    private volatile int _handled;

    public CompletionState(boolean handled, Throwable cause) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    public final boolean isHandled() {
        return _handled != 0;
    }

    /** Marks the exception handled; false if it already was. */
    public final boolean makeHandled() {
        return HANDLED.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cause + "]";
    }
}
