/*
 * Contract for cancelling a subscription and asking whether it is already cancelled.
 */
package unnamed;

public interface SubscriptionHandle {
    boolean isUnsubscribed();

    void unsubscribe();
}
