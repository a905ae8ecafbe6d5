/*
 * Runs an action repeatedly on a TimedWorker at a fixed rate and reschedules itself after each run
 * until the shared DisposableReference is disposed. lastDrift anchors the schedule, runCount
 * counts elapsed periods, and lastRunTime holds the previous clock reading.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class WorkerPeriodicTask implements Runnable {

    public final Runnable action;
    public final DisposableReference disposable;
    public final TimedWorker scheduler;
    public final long period;
    public long lastDrift;
    public long lastRunTime;
    public long runCount;

    public WorkerPeriodicTask(TimedWorker scheduler, long lastDrift, Runnable action,
            long lastRunTime, DisposableReference disposable, long period) {
        this.action = action;
        this.disposable = disposable;
        this.period = period;
        this.scheduler = scheduler;
        this.lastRunTime = lastRunTime;
        this.lastDrift = lastDrift;
    }

    @Override
    public void run() {
        action.run();

        if (!disposable.isDisposed()) {
            TimedWorker scheduler = this.scheduler;
            TimeUnit unit = TimeUnit.NANOSECONDS;
            long now = TimedWorker.now(unit);

            long next;
            long ct = Scheduler.driftToleranceNanos;

            // Stay on the fixed-rate schedule unless the clock jumped beyond the tolerance.
            if (now + ct >= lastRunTime
                    && now < lastRunTime + this.period + ct) {
                // On schedule, the next time is the anchor plus runCount periods. For example,
                // with anchor 0 and period 100, the third run targets 300, so time spent in the
                // action does not pile up.
                next = lastDrift + (++runCount * this.period);
            } else {
                // After a clock jump, the schedule restarts one period from now, and the anchor
                // moves back so later runs count from here.
                next = now + this.period;
                lastDrift = next - (this.period * (++runCount));
            }
            lastRunTime = now;

            long delay = next - now;

            DisposableReference d = disposable;
            // The new task replaces the previous one in the shared reference, so disposing that
            // reference stops the chain.
            DisposableHelper.replace(d, scheduler.schedule(this, delay, unit));
        }
    }
}
