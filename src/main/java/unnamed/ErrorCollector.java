/*
 * Collects errors in its own atomic reference until they are taken. addError folds each new error
 * into the existing one. takeError swaps in the TERMINATED sentinel, after which adds are refused
 * and return false.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference {

    private static final long serialVersionUID = 3949248817947090603L;

    public final boolean addError(Throwable error) {
        Throwable current = ExceptionHelper.TERMINATED;
        Throwable parent;
        // Retries when another thread changes the value between get and compareAndSet. For
        // example, null plus A stores A, then A plus B stores CompositeException(A, B).
        for (; ; ) {
            parent = (Throwable) get();
            if (parent == ExceptionHelper.TERMINATED) {
                return false;
            }

            Throwable befree;
            if (parent == null) {
                befree = error;
            } else {
                befree = new CompositeException(parent, error);
            }

            if (compareAndSet(parent, befree)) {
                return true;
            }
        }
    }

    public final Throwable takeError() {
        Throwable sentinel = ExceptionHelper.TERMINATED;
        Throwable parent = (Throwable) get();
        // The first take returns the collected error, or null if there is none. Each later take
        // returns TERMINATED itself.
        if (parent != ExceptionHelper.TERMINATED) {
            parent = (Throwable) getAndSet(ExceptionHelper.TERMINATED);
        }

        return parent;
    }
}
