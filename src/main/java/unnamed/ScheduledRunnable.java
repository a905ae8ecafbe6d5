/*
 * Runs one task for an executor and keeps its state in a three-slot atomic array, so run,
 * setFuture and dispose can race across threads without locks. Compare-and-set loops move each
 * slot into a terminal marker, so only one of run and dispose removes the task from its parent
 * container. dispose cancels the future and interrupts only when it is called from a thread other
 * than the one running the task. A future handed to setFuture after dispose is cancelled at once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Slots: 0 = parent container, 1 = future, 2 = running thread
public final class ScheduledRunnable extends AtomicReferenceArray implements Runnable, Callable, Disposable {
    private static final long serialVersionUID = -6120223772001106981L;

    /**
     * Sentinels compared by identity: slot 0 ends as DISPOSED or FINISHED, and slot 1 ends as an
     * INTERRUPT marker or FINISHED.
     */
    public static final Object DISPOSED = new Object();
    public static final Object INTERRUPT_FALSE = new Object();
    public static final Object INTERRUPT_TRUE = new Object();
    public static final Object FINISHED = new Object();
    public final Runnable task;

    public ScheduledRunnable(Runnable task, DisposableContainer parent) {
        super(3);
        this.task = task;
        lazySet(0, parent);
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        // The running thread is recorded so that a dispose call from inside the task does not
        // interrupt its own thread.
        lazySet(2, currentThread);
        try {
            try {
                task.run();
            } catch (Throwable e) {
                // Task failures are reported instead of thrown, so the cleanup below still runs.
                CipherHelper.reportError(e);
            }

        } finally {
            lazySet(2, null);
            Object o = get(0);
            // The slot moves to FINISHED only if dispose has not claimed it first, so the parent
            // removal happens once.
            if (o != DISPOSED && compareAndSet(0, o, FINISHED)) {
                if (o != null) {
                    ((DisposableContainer) o).remove(this);
                }
            }

            // Retries when setFuture changes slot 1 at the same moment; it stops early if dispose
            // has already written an interrupt marker.
            for (; ; ) {
                Object a = get(1);
                if (a == INTERRUPT_FALSE || a == INTERRUPT_TRUE || compareAndSet(1, a, FINISHED)) {
                    break;
                }
            }
        }
    }

    /**
     * Stores the future unless the task has finished. If dispose already ran, the future is
     * cancelled with the interrupt choice that dispose recorded.
     */
    public void setFuture(Future<?> future) {
        Object o;
        for (; ; ) {
            o = get(1);
            if (o == FINISHED) {
                break;
            }
            if (o == INTERRUPT_FALSE) {
                future.cancel(false);
                break;
            }
            if (o == INTERRUPT_TRUE) {
                future.cancel(true);
                break;
            }
            if (compareAndSet(1, o, future)) {
                break;
            }
        }
    }

    @Override
    public void dispose() {
        Object p;
        for (; ; ) {
            p = get(1);
            if (p == FINISHED || p == INTERRUPT_FALSE || p == INTERRUPT_TRUE) {
                break;
            }
            // Example: a task that disposes itself sees its own thread in slot 2, so it cancels
            // without interrupting.
            boolean interrupt = get(2) != Thread.currentThread();
            if (compareAndSet(1, p, interrupt ? INTERRUPT_TRUE : INTERRUPT_FALSE)) {
                if (p != null) {
                    ((Future) p).cancel(interrupt);
                }
                break;
            }
        }

        for (; ; ) {
            p = get(0);
            if (p == FINISHED || p == DISPOSED || p == null) {
                return;
            }
            if (compareAndSet(0, p, DISPOSED)) {
                ((DisposableContainer) p).remove(this);
                return;
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // True once either the run or dispose has claimed slot 0.
        Object a = get(0);
        return a == DISPOSED || a == FINISHED;
    }
}
