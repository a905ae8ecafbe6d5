package unnamed;

/**
 * Loading this class triggers ListenerRegistry initialization; the local value itself is never
 * used.
 */
public abstract class Bootstrap {
    static {
        // Reading the field makes sure the registry is initialized first.
        Object listeners = ListenerRegistry.listeners;
    }
}
