/*
 * Combines values from several indexed inner subscribers: it polls arrays of values from
 * spscQueue, maps each array with mapper and emits the result downstream. The AtomicInteger value
 * counts pending work, and drain and dispose do their work only when they raise it from zero, so
 * at most one thread drains at a time. Calls that arrive meanwhile raise the count, and the
 * draining thread then loops again for them. An error held in errors ends the stream: the inners
 * are disposed, the queue is cleared and downstream receives onError.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class LatestCoordinator extends AtomicInteger implements Disposable {
    private static final long serialVersionUID = 8567835998786448817L;

    public final ConsumerObserver downstream;
    public final MapperFunction mapper;
    public final IndexedSubscriber[] inners;
    public final SpscQueue spscQueue;
    /**
     * One slot per inner; clearQueue sets it to null while holding the monitor.
     */
    public Object[] queue;
    public final ErrorCollector errors = new ErrorCollector();
    public volatile boolean disposed;
    public volatile boolean done;
    public int produced;
    public int consumed;

    public LatestCoordinator(ConsumerObserver downstream, MapperFunction mapper, int capacity, int prefetch) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.queue = new Object[capacity];
        IndexedSubscriber[] arr = new IndexedSubscriber[capacity];

        for (int i = 0; i < capacity; ++i) {
            arr[i] = new IndexedSubscriber(this, i);
        }

        this.inners = arr;
        this.spscQueue = new SpscQueue(prefetch);
    }

    public final void cancelInners() {
        IndexedSubscriber[] arr = this.inners;
        int i = 0;

        for (int len = arr.length; i < len; ++i) {
            DisposableHelper.dispose(arr[i]);
        }

    }

    public final void clearQueue(SpscQueue spscQueue) {
        synchronized (this) {
            this.queue = null;
        }

        spscQueue.clear();
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            // The flag is set before the counter check, so a drain loop that is running sees it
            // and clears the queue itself; dispose clears it directly only when no drain is
            // active.
            this.disposed = true;
            this.cancelInners();
            if (this.getAndIncrement() == 0) {
                this.clearQueue(this.spscQueue);
            }
        }

    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    public final void drain() {
        if (this.getAndIncrement() == 0) {
            SpscQueue q = this.spscQueue;
            ConsumerObserver a = this.downstream;
            int missed = 1;

            while (true) {
                if (this.disposed) {
                    this.clearQueue(q);
                    return;
                }

                if (this.errors.get() != null) {
                    this.cancelInners();
                    this.clearQueue(q);
                    a.onError(this.errors.takeError());
                    return;
                }

                // done is read before polling, so if it was set and the poll then finds nothing,
                // no further arrays are expected and the stream can complete.
                boolean d = this.done;
                Object[] os = (Object[]) ((Object[]) q.poll());
                boolean empty = os == null;
                if (d && empty) {
                    this.clearQueue(q);
                    Throwable ex2 = this.errors.takeError();
                    if (ex2 == null) {
                        a.onComplete();
                    } else {
                        a.onError(ex2);
                    }
                    return;
                }

                if (!empty) {
                    Object v;
                    try {
                        v = this.mapper.apply(os);
                    } catch (Throwable ex) {
                        MiscUtils2.rethrowFatal(ex);
                        // A mapper failure is recorded, the inners are cancelled and the error
                        // goes downstream, ending the drain.
                        this.errors.addError(ex);
                        this.cancelInners();
                        this.clearQueue(q);
                        a.onError(this.errors.takeError());
                        return;
                    }

                    a.onNext(v);
                    continue;
                }

                // Subtracts the work handled so far; a nonzero result means calls came in during
                // the loop. For example, two drain calls during a pass raise the count from 1 to
                // 3, this step leaves 2, and the loop runs again.
                missed = this.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

    }
}
