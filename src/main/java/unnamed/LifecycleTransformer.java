/*
 * Holds an ObserverOperator and gives the wrapper value semantics: equality, hashing and text form
 * all come from that one field.
 */
package unnamed;

public final class LifecycleTransformer implements tw0 {
    public final ObserverOperator observable;

    public LifecycleTransformer(ObserverOperator observerOperator) {
        this.observable = observerOperator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, not just a compatible type.
        if (obj == null || LifecycleTransformer.class != obj.getClass()) {
            return false;
        }
        return this.observable.equals(((LifecycleTransformer) obj).observable);
    }

    @Override
    public final int hashCode() {
        return this.observable.hashCode();
    }

    @Override
    public final String toString() {
        return "LifecycleTransformer{observable=" + this.observable + '}';
    }
}
