package unnamed;

/**
 * Adds no members of its own. Implementers need only AdLifecycle's methods.
 */
public interface SubscriptionContract extends AdLifecycle {
}
