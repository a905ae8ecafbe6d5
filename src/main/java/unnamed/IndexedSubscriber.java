/*
 * Inner subscriber for one source of a LatestCoordinator: it stores its latest value in the
 * parent's shared slot array under the parent's monitor, and once every source has produced a
 * value it queues a snapshot of all slots. It holds its upstream Disposable in itself as an
 * AtomicReference. It reports errors and completion to the parent, which then cancels the other
 * inners and drains.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class IndexedSubscriber extends AtomicReference implements Event {

    private static final long serialVersionUID = -4823716997131257941L;

    public final LatestCoordinator parent;
    public final int index;

    public IndexedSubscriber(LatestCoordinator parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSubscribe(Disposable s) {
        DisposableHelper.set(this, s);
    }

    @Override
    public void onNext(Object t) {
        LatestCoordinator p = parent;

        boolean d = false;

        int n;

        synchronized (p) {
            Object[] a = p.queue;
            // Without a slot array the value is ignored.
            if (a == null) {
                return;
            }

            Object o = a[index];

            n = p.produced;
            // An empty slot means this is the source's first value, which raises the count of
            // sources that have produced.
            if (o == null) {
                n++;
                p.produced = n;
            }

            a[index] = t;

            // Once all slots are filled, a copy is queued for this value and every later one,
            // because other sources keep overwriting a; with 3 sources the first snapshot appears
            // when produced reaches 3.
            if (n == a.length) {
                p.spscQueue.offer(a.clone());
                d = true;
            }
        }

        // Draining runs after the monitor is released.
        if (d) {
            p.drain();
        }

    }

    @Override
    public void onError(Throwable t) {
        LatestCoordinator p = parent;
        // If tryAddThrowable fails, the error goes to CipherHelper.onError instead of the parent.
        if (p.errors.tryAddThrowable(t)) {
            p.cancelInners();

            p.drain();
        } else {
            CipherHelper.onError(t);
        }
    }

    @Override
    public void onComplete() {
        LatestCoordinator p = parent;
        int i = index;

        boolean e;

        synchronized (p) {
            Object[] a = p.queue;
            if (a == null) {
                return;
            }

            // A source that completes without emitting leaves its slot empty, so no snapshot can
            // ever form: done is set and the other inners are cancelled. Otherwise consumed counts
            // completed sources and done is set once all have completed; the || skips that count
            // when e is true.
            e = a[i] == null;
            if (e || ++p.consumed == a.length) {
                p.done = true;
            }
        }

        if (e) {
            p.cancelInners();
        }

        p.drain();
    }
}
