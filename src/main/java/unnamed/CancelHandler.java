package unnamed;

/**
 * What a cancellable continuation runs when it is cancelled, with the cause.
 */
public interface CancelHandler {
    void invokeOnce(Throwable cause);
}
