/*
 * Multicasts items from one upstream to an array of PublishDisposable entries held in this
 * AtomicReference itself; the array is replaced whole through compareAndSet. EMPTY means no
 * subscribers and TERMINATED means finished; both are zero-length, so only identity tells them
 * apart. onComplete and onError swap in TERMINATED and signal each entry captured at that moment.
 * dispose also clears the shared source reference if it still points here, then disposes the
 * upstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject
        extends AtomicReference
        implements ConsumerObserver, Disposable {

    private static final long serialVersionUID = -3251430252873581268L;

    public final AtomicReference subscriptionRef;

    public final AtomicBoolean connected = new AtomicBoolean();

    /**
     * The reference holding the current connection; cleared on dispose.
     */
    public final AtomicReference source;
    /** The error the source terminated with, if any. */
    public Throwable error;

    /** Indicates no subscribers. */
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    /** Indicates termination, no new subscribers shall be added. */
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];

    public PublishSubject(AtomicReference source) {
        this.source = source;
        this.subscriptionRef = new AtomicReference();
        lazySet(EMPTY);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        DisposableHelper.set(subscriptionRef, d);
    }

    public final void removeObserver(PublishDisposable ps) {
        for (; ; ) {
            PublishDisposable[] curr = (PublishDisposable[]) get();
            int n = curr.length;
            // A zero-length array, EMPTY or TERMINATED, has nothing to remove.
            if (n == 0) {
                return;
            }

            int j = -1;

            for (int i = 0; i < n; i++) {
                if (curr[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishDisposable[] next;

            // Removing the last entry reuses EMPTY rather than a new zero-length array, so the
            // result is never confused with TERMINATED.
            if (n == 1) {
                next = EMPTY;
            } else {
                next = new PublishDisposable[n - 1];
                // Copies the entries on both sides of index j; for example, with n 4 and j 1,
                // index 0 stays put and indices 2 and 3 move to slots 1 and 2.
                System.arraycopy(curr, 0, next, 0, j);
                System.arraycopy(curr, j + 1, next, j, n - j - 1);
            }

            // If another thread replaced the array meanwhile, the loop rereads it and tries again.
            if (compareAndSet(curr, next)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        getAndSet(TERMINATED);
        for (; ; ) {
            AtomicReference a = source;
            // Exits once this call clears source or source holds some other value; it retries only
            // when the CAS fails while source still points here.
            if (a.compareAndSet(this, null) || a.get() != this) {
                break;
            }
        }
        DisposableHelper.dispose(subscriptionRef);
    }

    @Override
    public final boolean isDisposed() {
        return get() == TERMINATED;
    }

    @Override
    public final void onComplete() {
        // Marks the upstream as disposed without calling dispose on it, since it has already
        // terminated.
        subscriptionRef.lazySet(DisposableHelper.DISPOSED);
        for (PublishDisposable ps : (PublishDisposable[]) getAndSet(TERMINATED)) {
            ps.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable t) {
        // error is stored before TERMINATED is swapped in.
        error = t;
        subscriptionRef.lazySet(DisposableHelper.DISPOSED);
        for (PublishDisposable ps : (PublishDisposable[]) getAndSet(TERMINATED)) {
            ps.downstream.onError(t);
        }
    }

    @Override
    public final void onNext(Object item) {
        // Reads the array once, so entries added during the loop first receive the next item.
        for (PublishDisposable ps : (PublishDisposable[]) get()) {
            ps.downstream.onNext(item);
        }
    }

}
