/*
 * A singleton handle that disposes nothing, has no parent, and always refuses a child's
 * cancellation by returning false from childCancelled.
 */
package unnamed;

public final class NonDisposableHandle implements Poolable, ScopeElement {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override // unnamed.Poolable
    public final void dispose() {
    }

    @Override
    public final ScopeOwner getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
