/*
 * Computes pool sizes from the CPU count once, at class load, and holds a singleton with one
 * ThreadExecutor.
 */
package unnamed;

public final class ThreadPoolConfig {
    public static final int CORE_POOL_SIZE;
    public static final ThreadPoolConfig INSTANCE = new ThreadPoolConfig();
    public static final int MAX_POOL_SIZE;
    public final ThreadExecutor executor;

    static {
        // With 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE is 9.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }

    public ThreadPoolConfig() {
        this.executor = new ThreadExecutor(2);
    }
}
