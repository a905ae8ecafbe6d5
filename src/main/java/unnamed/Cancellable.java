package unnamed;

/**
 * Only reports the state. Cancelling is left to implementations.
 */
public interface Cancellable {
    /**
     * Indicates whether this resource has been cancelled.
     *
     * @return true if resource has been cancelled, false otherwise
     */
    boolean isCancelled();
}
