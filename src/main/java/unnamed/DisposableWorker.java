/*
 * Forwards runnables to a CustomThreadPool and registers each one in a container. Delayed work
 * goes into timedTasks and immediate work into immediateTasks. tasks holds both containers and is
 * the one dispose() disposes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Worker that tracks its immediate and delayed tasks so they can be disposed together.
 */
public final class DisposableWorker extends TimedWorker {
    public final CustomThreadPool scheduler;

    public final DisposableGroup immediateTasks;

    public final CompositeDisposable timedTasks;

    public final DisposableGroup tasks;

    /**
     * volatile so that a dispose on one thread is seen by schedule calls on another; nothing sets
     * it back to false.
     */
    public volatile boolean disposed;

    /**
     * Creates a worker that hands its tasks to the given scheduler.
     */
    public DisposableWorker(CustomThreadPool scheduler) {
        this.scheduler = scheduler;
        this.immediateTasks = new DisposableGroup();
        this.timedTasks = new CompositeDisposable();
        this.tasks = new DisposableGroup();
        this.tasks.add(immediateTasks);
        this.tasks.add(timedTasks);
    }

    @Override
    public final Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
        // Once disposed, nothing is queued and a no-op disposable is returned.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduler.scheduleTask(action, delayTime, unit, timedTasks);
    }

    @Override
    public final void scheduleNow(Runnable action) {
        if (disposed) {
            return;
        }
        // scheduleNow returns nothing, so the task can only be cancelled through immediateTasks
        // when the worker is disposed.
        scheduler.scheduleTask(action, 0, TimeUnit.MILLISECONDS, immediateTasks);
    }

    @Override
    public final void dispose() {
        // A call made after disposed is set does nothing.
        if (!disposed) {
            disposed = true;
            tasks.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
