package unnamed;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface CancelCallback {
    /**
     * Called on cancellation.
     */
    void onCancel();
}
