/*
 * Holds one shared CacheConfig, built with 6, as the static POOL.
 */
package unnamed;

public abstract class ExecutorHolder2 {

    public static final CacheConfig POOL = new CacheConfig(6);
}
