/*
 * Serializable holder for a request handle, set once in the constructor, whose toString labels it
 * as a subscription notification.
 */
package unnamed;

import java.io.Serializable;

public final class SubscriptionWrapper implements Serializable {
    private static final long serialVersionUID = -1322257508628817540L;
    public final RequestHandle subscription;

    public SubscriptionWrapper(RequestHandle subscription) {
        this.subscription = subscription;
    }

    public String toString() {
        return "NotificationLite.Subscription[" + this.subscription + "]";
    }
}
