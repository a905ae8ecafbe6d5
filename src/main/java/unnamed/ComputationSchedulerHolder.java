/*
 * Sets up shared state for a computation thread pool when the class loads. The thread count comes
 * from the system property rx.scheduler.max-computation-threads.
 */
package unnamed;

public final class ComputationSchedulerHolder extends SchedulerConfig {
    public static final NamedThreadFactory THREAD_FACTORY = new NamedThreadFactory("RxComputationThreadPool-");
    public static final int MAX_THREADS;
    public static final ActionDispatcher5 EMPTY_DISPATCHER;

    static {
        int intValue = Integer.getInteger("rx.scheduler.max-computation-threads", 0).intValue();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Configured thread count, capped at the number of available processors
        if (intValue <= 0 || intValue > availableProcessors) {
            MAX_THREADS = availableProcessors;
        } else {
            MAX_THREADS = intValue;
        }
        new PriorityExecutor(new NamedThreadFactory("RxComputationShutdown-")).unsubscribe();
        EMPTY_DISPATCHER = new ActionDispatcher5(0);
    }
}
