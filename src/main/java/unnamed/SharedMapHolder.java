/*
 * Holds one process-wide, untyped ConcurrentHashMap that every class reading registry shares.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedMapHolder {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
