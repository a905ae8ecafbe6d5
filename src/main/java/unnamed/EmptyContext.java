/*
 * Empty coroutine context singleton: it holds no elements, so get finds nothing, fold returns the
 * initial value unchanged, minusKey returns itself and plus returns the other context as given.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
    private static final long serialVersionUID = 0;

    public static final EmptyContext INSTANCE = new EmptyContext();

    /**
     * Deserialized copies are replaced by INSTANCE, keeping the shared instance's identity across
     * serialization.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public Object fold(Object initial, BinaryInvoker operation) {
        return initial;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
