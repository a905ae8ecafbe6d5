package unnamed;

/**
 * A handle for cancelling a subscription. isUnsubscribed tells whether unsubscribe has taken
 * effect.
 */
public interface Subscription2 {
    boolean isUnsubscribed();

    void unsubscribe();
}
