package unnamed;

/**
 * Adds no members of its own. Implementers need only LifecycleListener's methods.
 */
public interface SubscriptionContract extends LifecycleListener {
}
