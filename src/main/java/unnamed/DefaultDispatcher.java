/*
 * Process-wide default coroutine dispatcher: a single instance, built when the class loads around
 * a WorkerScheduler sized from SchedulerConfig, passes every task to that scheduler.
 */
package unnamed;

public final class DefaultDispatcher extends ClosableResource {
    public static final DefaultDispatcher INSTANCE;
    public WorkerScheduler scheduler;

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long idleTime = SchedulerConfig.idleTime;
        DefaultDispatcher dispatcher = new DefaultDispatcher();
        dispatcher.scheduler = new WorkerScheduler(corePoolSize, maxPoolSize, idleTime);
        INSTANCE = dispatcher;
    }

    @Override
    public void dispatch(CoroutineContext contentSource, Runnable runnable) {
        // dispatch and dispatchYield differ only in the third argument given to the scheduler: 6
        // here and 2 for yields.
        WorkerScheduler.dispatch(scheduler, runnable, 6);
    }

    @Override
    public void dispatchYield(CoroutineContext contentSource, Runnable runnable) {
        WorkerScheduler.dispatch(scheduler, runnable, 2);
    }

    @Override
    public void close() {
        // Closing always throws, so the shared scheduler is never shut down through this object.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
