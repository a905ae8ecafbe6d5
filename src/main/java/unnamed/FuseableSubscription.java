package unnamed;

/**
 * Combines TypedCount and RequestHandle into one type and adds no members.
 */
public interface FuseableSubscription extends TypedCount, RequestHandle {
}
