/*
 * Wraps a Runnable so that finishing it always disposes the worker it belongs to. A dispose call
 * made from the task's own thread is handled differently from one made elsewhere.
 */
package unnamed;

public final class DisposableTask implements Disposable, Runnable {
    public final Runnable task;
    public final TimedWorker delegate;
    public Thread runningThread;

    public DisposableTask(Runnable runnable, TimedWorker worker) {
        this.task = runnable;
        this.delegate = worker;
    }

    @Override
    public final void run() {
        // Recording the thread lets dispose() tell a call from inside the task apart from an
        // outside one.
        runningThread = Thread.currentThread();
        try {
            this.task.run();
        } finally {
            // The finally block disposes even when the task throws, then clears the thread so
            // later calls take the plain delegate path.
            dispose();
            runningThread = null;
        }
    }

    @Override
    public final void dispose() {
        // On the task's own thread with a ThreadPoolBase worker, the flag ensures only the first
        // call reaches executor.shutdown(). Every other case ends in delegate.dispose().
        if (this.runningThread == Thread.currentThread()) {
            TimedWorker timedWorker = this.delegate;
            if (timedWorker instanceof ThreadPoolBase) {
                ThreadPoolBase threadPoolBase = (ThreadPoolBase) timedWorker;
                if (!threadPoolBase.shutdown) {
                    threadPoolBase.shutdown = true;
                    threadPoolBase.executor.shutdown();
                }
                return;
            }
        }
        this.delegate.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.delegate.isDisposed();
    }
}
