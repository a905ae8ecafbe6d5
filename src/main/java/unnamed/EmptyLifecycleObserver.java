/*
 * Implements SubscriptionContract with onStart, onStop and onDestroy that do nothing.
 */
package unnamed;

public final class EmptyLifecycleObserver implements SubscriptionContract {
    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
