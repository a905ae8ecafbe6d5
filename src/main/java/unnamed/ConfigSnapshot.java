package unnamed;

/**
 * Immutable snapshot of a ConfigBuilder's six fields, copied once at construction, so later
 * builder changes do not affect it.
 */
public final class ConfigSnapshot {
    public final String label;
    public final String name;
    public final ConfigSource source;
    public final int size;
    public final String path;
    public final String value;

    public ConfigSnapshot(ConfigBuilder builder) {
        this.source = builder.source;
        this.name = builder.name;
        this.value = builder.value;
        this.path = builder.path;
        this.label = builder.label;
        this.size = builder.size;
    }
}
