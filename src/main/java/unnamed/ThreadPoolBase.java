package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A worker on its own single-thread scheduled executor; shutdown marks it disposed.
 */
public class ThreadPoolBase extends TimedWorker {
    public final ScheduledExecutorService executor;
    public volatile boolean shutdown;

    public ThreadPoolBase(ThreadFactory threadFactory) {
        executor = Executors.newScheduledThreadPool(1, threadFactory);
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (shutdown) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleTask(run, delay, unit, null);
    }

    /**
     * The task is tracked by parent (when given) until it ends; a refused task is taken out again
     * and its error reported.
     */
    public ScheduledRunnable scheduleTask(Runnable run, long delay, TimeUnit unit, DisposableContainer parent) {
        ScheduledRunnable task = new ScheduledRunnable(run, parent);
        if (parent != null && !parent.add(task)) {
            return task;
        }
        try {
            Future<?> future = delay <= 0 ? executor.submit((java.util.concurrent.Callable<Object>) task) : executor.schedule((java.util.concurrent.Callable<Object>) task, delay, unit);
            task.setFuture(future);
        } catch (RejectedExecutionException e) {
            if (parent != null) {
                parent.remove(task);
            }
            CipherHelper.reportError(e);
        }
        return task;
    }

    /** Stops the executor; the worker takes no more tasks. */
    public final void unsubscribe() {
        dispose();
    }

    @Override
    public void dispose() {
        if (!shutdown) {
            shutdown = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return shutdown;
    }
}
