/*
 * Scheduler that runs work on the calling thread, either at once or after blocking for the delay;
 * since nothing is left pending, both paths return the empty Disposable.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler extends Scheduler {

    public static final ImmediateScheduler instance = new ImmediateScheduler();
    @Override
    public Disposable scheduleDirect(Runnable run) {
        run.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long timeout, TimeUnit unit) {
        try {
            unit.sleep(timeout);
            run.run();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag before reporting the error; an interrupted sleep skips
            // the task.
            Thread.currentThread().interrupt();
            CipherHelper.onError(ex);
        }

        return EmptyDisposable.INSTANCE;
    }

    @Override
    public TimedWorker createWorker() {
        return new PriorityScheduler();
    }
}
