/*
 * Base class for schedulers. Subclasses supply workers, and each direct method runs one task on a
 * fresh worker and returns a handle that wraps the task. Two system properties are read once, when
 * the class loads.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    /**
     * Minutes read from rx2.scheduler.drift-tolerance, 15 by default, converted to nanoseconds; 15
     * minutes gives 900,000,000,000.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    /**
     * False unless the property is set to "true", ignoring case.
     */
    public static final boolean useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");

    public abstract TimedWorker createWorker();

    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        TimedWorker w = createWorker();
        // Pairing the task with its worker lets the returned handle reach the worker it runs on.
        DisposableTask task = new DisposableTask(run, w);
        w.schedule(task, delay, unit);

        return task;
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period) {
        final TimedWorker worker = createWorker();
        DeferredRunnable deferredRunnable = new DeferredRunnable(1, run, worker);

        Disposable periodicTask = worker.scheduleWithDelay(deferredRunnable, initialDelay, period);
        // An empty disposable from the worker is passed straight back instead of the wrapper.
        if (periodicTask == EmptyDisposable.INSTANCE) {
            return periodicTask;
        }
        return deferredRunnable;
    }

}
