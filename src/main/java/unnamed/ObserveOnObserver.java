package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Takes events on any thread and has the worker deliver them, in order, on its own thread. An
 * error goes on before the values still queued; after onError, onComplete or dispose the worker
 * is disposed.
 */
public final class ObserveOnObserver extends AtomicInteger implements ConsumerObserver, Disposable, Runnable {
    public final ConsumerObserver downstream;
    public final TimedWorker worker;
    // The queue grows as needed, so bufferSize is only checked by the caller.
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public Disposable upstream;
    public Throwable error;
    public volatile boolean done;
    public volatile boolean disposed;

    public ObserveOnObserver(ConsumerObserver downstream, TimedWorker worker, int bufferSize) {
        this.downstream = downstream;
        this.worker = worker;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object value) {
        if (!this.done) {
            this.queue.offer(value);
            schedule();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!this.done) {
            this.error = e;
            this.done = true;
            schedule();
        }
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            schedule();
        }
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.upstream.dispose();
            this.worker.dispose();
            if (getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    public void schedule() {
        // Only the call that finds no drain pending schedules one; the others are counted.
        if (getAndIncrement() == 0) {
            this.worker.scheduleNow(this);
        }
    }

    @Override
    public void run() {
        int missed = 1;
        for (;;) {
            for (;;) {
                boolean d = this.done;
                Object value = this.queue.poll();
                if (checkTerminated(d, value == null)) {
                    return;
                }
                if (value == null) {
                    break;
                }
                this.downstream.onNext(value);
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    public boolean checkTerminated(boolean d, boolean empty) {
        if (this.disposed) {
            this.queue.clear();
            return true;
        }
        if (d) {
            Throwable e = this.error;
            if (e != null) {
                this.disposed = true;
                this.queue.clear();
                this.downstream.onError(e);
                this.worker.dispose();
                return true;
            }
            if (empty) {
                this.disposed = true;
                this.downstream.onComplete();
                this.worker.dispose();
                return true;
            }
        }
        return false;
    }
}
