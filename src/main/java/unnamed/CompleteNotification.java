/*
 * Single-constant enum whose toString returns a fixed label instead of the constant name.
 */
package unnamed;

public enum CompleteNotification {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
