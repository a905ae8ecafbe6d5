package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for an upstream RequestHandle held in an AtomicReference. CANCELLED marks a slot
 * whose holder is cancelled: whatever is put there later is cancelled at once.
 */
public enum SubscriptionHelper implements RequestHandle {
    CANCELLED;

    /** True if next may become the upstream: it is not null and no upstream is set yet. */
    public static boolean validate(RequestHandle current, RequestHandle next) {
        if (next == null) {
            return false;
        }
        if (current != null) {
            next.cancel();
            return false;
        }
        return true;
    }

    /** Only positive amounts may be requested. */
    public static boolean validate(long n) {
        return n > 0L;
    }

    /** Puts s in an empty slot; a slot already set keeps its value and s is cancelled. */
    public static boolean setOnce(AtomicReference field, RequestHandle s) {
        Objects.requireNonNull(s, "s is null");
        if (!field.compareAndSet(null, s)) {
            s.cancel();
            return false;
        }
        return true;
    }

    /** Marks the slot cancelled and cancels what it held; false if it was cancelled already. */
    public static boolean cancel(AtomicReference field) {
        Object current = field.get();
        if (current != CANCELLED) {
            current = field.getAndSet(CANCELLED);
            if (current != CANCELLED) {
                if (current != null) {
                    ((RequestHandle) current).cancel();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void request(long n) {
    }
}
