package unnamed;

public abstract class AudioDefaults {
    /**
     * Assigned before the static block runs, since static initialisers execute in textual order.
     */
    public static final DefaultDispatcher DEFAULT_CONFIG = DefaultDispatcher.INSTANCE;
    public static final DefaultSettings DEFAULT_OPTIONS;

    static {
        // read only to make sure DispatcherConfig is initialised first
        int value = DispatcherConfig.value;
        DEFAULT_OPTIONS = DefaultSettings.INSTANCE;
    }
}
