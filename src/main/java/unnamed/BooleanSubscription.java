/*
 * One-way unsubscribe flag: a volatile read skips the lock once set, and the synchronized recheck
 * makes the flip happen at most once.
 */
package unnamed;

public final class BooleanSubscription implements SubscriptionHandle {
    public volatile boolean unsubscribed;

    @Override
    public final void unsubscribe() {
        if (!unsubscribed) {
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
            }
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed;
    }
}
