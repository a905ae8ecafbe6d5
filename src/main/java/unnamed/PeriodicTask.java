/*
 * Runs a Runnable repeatedly: each call resubmits itself to the same executor after the task
 * finishes, so the runs follow one another back to back. firstFuture holds the first submission,
 * set through setFirst, and restFuture holds the latest resubmission. dispose swaps both to
 * DISPOSED and cancels what they held, and any future stored after that is cancelled instead of
 * kept. A throw from the task stops the chain and goes to CipherHelper.onError.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class PeriodicTask implements Callable, Disposable {

    /**
     * Sentinel compared by identity only; it is never submitted here.
     */
    public static final FutureTask DISPOSED = new FutureTask(RecordUtils.payLock, null);

    public final Runnable task;

    public final AtomicReference firstFuture = new AtomicReference();

    public final AtomicReference restFuture = new AtomicReference();

    public final ExecutorService executor;

    /**
     * Set to the thread inside call and cleared afterwards; cancel interrupts only when a
     * different thread is cancelling, so a task that disposes itself does not interrupt its own
     * thread.
     */
    public Thread runner;

    public PeriodicTask(Runnable task, ScheduledExecutorService executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override public Object call() {
        runner = Thread.currentThread();
        try {
            task.run();
            Future<?> f = executor.submit(this);

            AtomicReference ar = restFuture;
            for (;;) {
                Future<?> o = (Future<?>)ar.get();
                if (o == DISPOSED) {
                    // Disposed while running, so the new submission is cancelled at once and the
                    // chain ends.
                    f.cancel(runner != Thread.currentThread());
                    break;
                }
                // The compare-and-set loop keeps a concurrent dispose from being overwritten by
                // the new future.
                if (ar.compareAndSet(o, f)) {
                    break;
                }
            }
        } catch (Throwable ex) {
            runner = null;
            CipherHelper.onError(ex);
        }
        runner = null;

        return null;
    }

    @Override public void dispose() {
        Future<?> f = (Future<?>)firstFuture.getAndSet(DISPOSED);
        if (f != null && f != DISPOSED) {
            f.cancel(runner != Thread.currentThread());
        }

        f = (Future<?>)restFuture.getAndSet(DISPOSED);
        if (f != null && f != DISPOSED) {
            f.cancel(runner != Thread.currentThread());
        }
    }

    @Override public boolean isDisposed() {
        return firstFuture.get() == DISPOSED;
    }

    public final void setFirst(Future<?> f) {
        AtomicReference ar = firstFuture;
        for (;;) {
            Future<?> o = (Future<?>)ar.get();
            if (o == DISPOSED) {
                f.cancel(runner != Thread.currentThread());
                return;
            }
            if (ar.compareAndSet(o, f)) {
                return;
            }
        }
    }
}
