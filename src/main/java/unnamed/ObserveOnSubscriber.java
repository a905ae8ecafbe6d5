/*
 * Buffers items in a bounded queue and hands them downstream no faster than requested. onNext,
 * onComplete, tryOnError and onDrain all end in drain, and the wip counter lets only one thread
 * run the drain loop while other calls just mark more work. Queued items go out before a
 * completion or stored error is delivered.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObserveOnSubscriber extends BaseBackpressureSubscriber {

    public final SpscArrayQueue queue;
    public volatile boolean done;
    public Throwable error;
    /**
     * Zero means no drain is running; each extra call adds one for the active drainer to pick up.
     */
    public final AtomicInteger wip;
    private static final long serialVersionUID = 2427151001689639875L;

    public ObserveOnSubscriber(  Subscriber actual, int size) {
        super(actual);

        this.queue = new SpscArrayQueue(size);
        this.wip = new AtomicInteger();
    }

    @Override
    public void onComplete() {

        this.done = true;
        this.drain();
    }

    @Override
    public void onDrain() {
        this.drain();
    }

    @Override
    public void onNext( Object t) {
        if (!this.done && !this.serial.isDisposed()) {
            if (t == null) {
                this.reportError((Throwable) (new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.")));
            } else {
                // A full queue is reported as an error instead of dropping the item.
                if (!this.queue.offer(t)) {
                    this.reportError((Throwable) (new IllegalStateException("Queue is full?!")));
                } else {
                    this.drain();
                }
            }
        }
    }

    @Override
    public void clearQueue() {
        if (this.wip.getAndIncrement() == 0) {
            this.queue.clear();
        }
    }

    @Override
    public boolean tryOnError(  Throwable t) {
        if (!this.done && !this.serial.isDisposed()) {


            if (t == null) {
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            // The error is stored before the volatile done is set, so a drain that sees done also
            // sees it.
            this.error = t;
            this.done = true;
            this.drain();
            return true;
        } else {
            return false;
        }
    }

    public void drain() {


        if (this.wip.getAndIncrement() == 0) {

            Subscriber a = this.downstream;
            SpscArrayQueue q = this.queue;
            int missed = 1;

            do {
                long r = this.get();
                long e;

                for (e = 0L; e != r; e++) {
                    if (this.serial.isDisposed()) {
                        q.clear();
                        return;
                    }

                    // done is read before polling, so an empty poll after done was seen means
                    // nothing more can arrive.
                    boolean d = this.done;
                    Object v = q.poll();
                    boolean empty = v == null;
                    if (d && empty) {
                        Throwable ex = this.error;
                        if (ex != null) {
                            this.fail(ex);
                        } else {
                            this.complete();
                        }

                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);
                }

                // With the request used up, a finished empty queue still gets its terminal signal
                // without a further request.
                if (e == r) {
                    if (this.serial.isDisposed()) {
                        q.clear();
                        return;
                    }

                    boolean d = this.done;
                    boolean empty = q.isEmpty();

                    if (d && empty) {
                        Throwable ex1 = this.error;
                        if (ex1 != null) {
                            this.fail(ex1);
                        } else {
                            this.complete();
                        }

                        return;
                    }
                }

                if (e != 0L) {
                    AppUtils3.consumeRequested(this, e);
                }

                // Another call during this pass leaves a remainder, e.g. two extra calls turn wip
                // 3 into 2 and force a new pass with missed 2.
                missed = this.wip.addAndGet(-missed);
            } while (missed != 0);

        }
    }
}
