package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An abstract {@link Subscriber} that holds a single upstream {@link RequestHandle} and can be disposed.
 * <p>
 * Use {@link #cancel()} to dispose the sequence from within a subscriber.
 * <p>
 * Use {@link #onStart()} to perform initialization upon subscription instead of a constructor.
 */
public abstract class AbstractSubscriber implements Subscriber, Disposable {

    /** The active subscription. */
    final AtomicReference<RequestHandle> upstream = new AtomicReference<>();

    public AbstractSubscriber() {
        // Nothing to do
    }

    // ----------------------------------------------------
    // RequestHandle handling
    // ----------------------------------------------------

    /**
     * Requests the specified amount from the upstream set via
     * {@link #onSubscribe(RequestHandle)}.
     *
     * @param n the request amount
     */
    public final void request(long n) {
        // Only valid after onSubscribe; before that upstream is null and this throws
        // NullPointerException.
        upstream.get().request(n);
    }

    /**
     * Cancels the subscription (if any) and disallows setting a new subscription in the future.
     */
    public final void cancel() {
        dispose();
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(upstream);
    }

    @Override
    public final boolean isDisposed() {
        // True only when the slot holds the CANCELLED sentinel.
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }

    // ----------------------------------------------------
    // Lifecycle methods
    // ----------------------------------------------------

    /**
     * Applies {@code Long.MAX_VALUE} request to the upstream when called.
     * <p>
     * The method is invoked once the upstream has been set.
     */
    public void onStart() {
        // Unbounded by default; subclasses may override to request less.
        upstream.get().request(Long.MAX_VALUE);
    }

    /**
     * Atomically sets the single upstream and calls {@link #onStart()}; if one is already set,
     * cancels {@code next} and reports the repeated subscription unless this subscriber was cancelled.
     */
    @Override
    public final void onSubscribe(RequestHandle next) {
        AtomicReference<RequestHandle> s = upstream;
        // Used to name the concrete subclass in the error.
        Class<?> c = getClass();

        AppAdManagerHolder.requireNonNull(next, "next is null");
        do {
            // Only the first handle wins, so onStart runs once per subscriber.
            if (s.compareAndSet(null, next)) {
                onStart();
                return;
            }
        } while (s.get() == null);
        // The slot is already taken, so the extra handle is cancelled rather than kept.
        next.cancel();

        // A late handle on a cancelled subscriber is dropped silently; any other repeat is
        // reported.
        if (s.get() != SubscriptionHelper.CANCELLED) {
            String name = c.getName();
            CipherHelper.report(new InvalidStateException(TextConcat.join("It is not allowed to subscribe with a(n) ", name, " multiple times. Please create a fresh instance of ", name, " and subscribe that to the target source instead.")));

        }
    }
}
