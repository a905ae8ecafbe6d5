/*
 * Singleton that holds one shared thread-safe map of entries.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class EntryRegistry {
    public static final EntryRegistry INSTANCE = new EntryRegistry();
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
