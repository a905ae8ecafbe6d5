/*
 * Placeholder that acts as both an empty queue and a no-op disposable. INSTANCE reports itself
 * disposed and NEVER does not. Both stay empty, return null from poll and reject offer.
 */
package unnamed;

public enum EmptyDisposable implements CombinedCallback {
    INSTANCE,
    NEVER;

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
