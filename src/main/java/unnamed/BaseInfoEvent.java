package unnamed;

import java.util.HashMap;

/**
 * One info line for the log writer: its category, message, level, an optional header and optional
 * key-value properties.
 */
public class BaseInfoEvent {
    public final String category;
    public final Object message;
    public final byte level;
    public final String header;
    public final HashMap properties;

    public BaseInfoEvent(String category, Object message, byte level, String header, Object properties) {
        this.category = category;
        this.message = message;
        this.level = level;
        this.header = header;
        this.properties = (HashMap) properties;
    }
}
