package unnamed;

/**
 * The computation pool's stand-in worker for an empty pool: created shut down, so whatever is
 * scheduled on it is refused.
 */
public final class ThreadPoolScheduler {
    public static final CustomThreadPool SHUTDOWN_POOL = new CustomThreadPool(new NamedThreadFactory("RxComputationShutdown-"));

    static {
        SHUTDOWN_POOL.unsubscribe();
    }
}
