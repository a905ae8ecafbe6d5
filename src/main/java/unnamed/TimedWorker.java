package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class TimedWorker implements Disposable {

    /**
     * Both clocks are converted to the requested unit. A nanoTime reading has an arbitrary origin,
     * so only differences between readings are meaningful.
     */
    public static long now(TimeUnit unit) {
        if (!Scheduler.useNanoTime) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
        return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    /**
     * A delay of zero asks the worker to run the task as soon as it can.
     */
    public void scheduleNow(Runnable run) {
        schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);


    /**
     * Runs the given action periodically.
     *
     * @param run           the Runnable instance
     * @param initialDelay  the initial delay in milliseconds
     * @param period        the period between runs in milliseconds
     * @return the Disposable instance to stop further periodic runs of the action
     */
    public final Disposable scheduleWithDelay(Runnable run, long initialDelay, long period) {
        DisposableReference first = new DisposableReference();
        final DisposableReference sd = new DisposableReference();
        // sd starts out holding first and is the handle returned to the caller. WorkerPeriodicTask
        // receives sd as well.
        sd.lazySet(first);

        // For example, a period of 500 ms becomes 500,000,000 ns.
        long periodInNanoSeconds = TimeUnit.MILLISECONDS.toNanos(period);
        //先取现在的时间，加上首次启动延迟，就是第一次开始的时间
        long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
        // The first run is due at the current time plus the initial delay. For example, now =
        // 1,000,000,000 ns with a 200 ms delay gives 1,200,000,000 ns.
        long firstStartInNanoSeconds = firstNowNanoseconds + TimeUnit.MILLISECONDS.toNanos(initialDelay);

        Disposable d = schedule(new WorkerPeriodicTask(this, firstStartInNanoSeconds, run, firstNowNanoseconds, sd, periodInNanoSeconds), initialDelay, TimeUnit.MILLISECONDS);
        // When scheduling yields EmptyDisposable, that value is returned directly instead of sd.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        DisposableHelper.replace(first, d);
        return sd;
    }
}
