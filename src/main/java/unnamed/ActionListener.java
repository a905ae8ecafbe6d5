/*
 * Callback contract for start, stop, integer progress and error-message notifications.
 */
package unnamed;

public interface ActionListener {
    void onStopped();
    void onStart();
    void onProgressChanged(int val);
    void onError(String msg);
}
