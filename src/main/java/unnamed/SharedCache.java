/*
 * Keeps one process-wide ConcurrentStore whose map is a ConcurrentHashMap, built at class load.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedCache {
    public static final ConcurrentStore cache;

    static {
        ConcurrentStore store = new ConcurrentStore();
        store.map = new ConcurrentHashMap<>();
        cache = store;
    }
}
