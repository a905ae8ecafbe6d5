/*
 * Six lifecycle stages, declared in order from CREATE to DESTROY.
 */
package unnamed;

public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
