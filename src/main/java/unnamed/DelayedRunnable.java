package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Runs the task at execTime, in TimedWorker.now milliseconds, unless the worker is disposed before
 * or after the wait.
 */
public final class DelayedRunnable implements Runnable {
    public final Runnable runnable;
    public final PriorityScheduler worker;
    public final long execTime;

    public DelayedRunnable(Runnable runnable, PriorityScheduler worker, long execTime) {
        this.runnable = runnable;
        this.worker = worker;
        this.execTime = execTime;
    }

    @Override
    public final void run() {
        if (!worker.disposed) {
            long now = TimedWorker.now(TimeUnit.MILLISECONDS);
            long execTime = this.execTime;
            // Wait until the scheduled time before running
            if (execTime > now) {
                try {
                    Thread.sleep(execTime - now);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the task is skipped.
                    Thread.currentThread().interrupt();
                    CipherHelper.onError(e);
                    return;
                }
            }
            // Checked again because disposal may happen during the sleep.
            if (!worker.disposed) {
                runnable.run();
            }
        }
    }
}
