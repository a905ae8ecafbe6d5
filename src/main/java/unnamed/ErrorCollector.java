package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference {

    private static final long serialVersionUID = 3949248817947090603L;

    /**
     * Refused once the sentinel is set; otherwise merges with any earlier error, retrying when
     * another thread wins the swap.
     */
    public final boolean addError(Throwable error) {
        Throwable current = errors.sentinel;
        Throwable parent;
        for (; ; ) {
            parent = (Throwable) get();
            if (parent == errors.sentinel) {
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

    /**
     * Returns null if empty, the sentinel if taken before; addError fails afterwards.
     */
    public final Throwable takeError() {
        Throwable sentinel = errors.sentinel;
        Throwable parent = (Throwable) get();
        if (parent != errors.sentinel) {
            parent = (Throwable) getAndSet(errors.sentinel);
        }

        return parent;
    }
}
