/*
 * Callback pair notified on start and stop, each given a LifecycleListener.
 */
package unnamed;

public interface TaskListener {
    void onStart(LifecycleListener listener);

    void onStop(LifecycleListener listener);
}
