package unnamed;

/**
 * Adds no members of its own. Implementers need only SonicRequest's methods.
 */
public interface SubscriptionContract extends SonicRequest {
}
