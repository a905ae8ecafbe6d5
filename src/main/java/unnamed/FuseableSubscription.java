package unnamed;

/**
 * Combines QueueFuseable and RequestHandle into one type and adds no members.
 */
public interface FuseableSubscription extends QueueFuseable, RequestHandle {
}
