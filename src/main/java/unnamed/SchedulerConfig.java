package unnamed;

public abstract class SchedulerConfig {
    /** The worker pool's clock (System.nanoTime, which WorkQueue reads inline). */
    public static final SchedulerConfig timeSource = new SchedulerConfig() { };

    /** How long (ns) a queued task waits before another worker may steal it. */
    public static final long workStealingResolutionNs = Long.getLong("kotlinx.coroutines.scheduler.resolution.ns", 100000L);

    static {
        Long.getLong("rx.scheduler.drift-tolerance", 15L).longValue();
    }
}
