/*
 * Lets many observers share one SharedConnection kept in current. subscribeActual creates the
 * connection on first use. It then adds the observer's Subscriber to the connection's array with a
 * copy-on-write compare-and-set. If the connection has already terminated, the observer instead
 * receives the stored error or completion. remove clears current only while it still holds the
 * given connection, so the next subscriber builds a fresh one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubjectSubscriber extends AbstractTask {
    public final BaseObservable source;
    public final AtomicReference current = new AtomicReference();

    public SubjectSubscriber(BaseObservable baseObservable) {
        this.source = baseObservable;
    }

    @Override // unnamed.AbstractTask
    public final void subscribeActual(ConsumerObserver consumerObserver) {
        SharedConnection sharedConnection;
        AtomicReference atomicReference;
        outer:
        while (true) {
            atomicReference = this.current;
            SharedConnection sharedConnection2 = (SharedConnection) atomicReference.get();
            sharedConnection = sharedConnection2;
            if (sharedConnection2 != null) {
                break;
            }
            SharedConnection sharedConnection3 = new SharedConnection(atomicReference);
            // Here sharedConnection is null, so the swap succeeds only if no other thread
            // installed a connection; if one did, the outer loop retries and picks it up.
            while (true) {
                if (atomicReference.compareAndSet(sharedConnection, sharedConnection3)) {
                    sharedConnection = sharedConnection3;
                    break outer;
                } else if (atomicReference.get() != sharedConnection) {
                    break;
                }
            }
        }
        Subscriber observer2 = new Subscriber(consumerObserver, sharedConnection);
        consumerObserver.onSubscribe(observer2);
        while (true) {
            Subscriber[] observer2Arr = (Subscriber[]) sharedConnection.get();
            if (observer2Arr == SharedConnection.TERMINATED) {
                Throwable th = sharedConnection.error;
                if (th != null) {
                    consumerObserver.onError(th);
                    return;
                } else {
                    consumerObserver.onComplete();
                    return;
                }
            }
            int length = observer2Arr.length;
            // Copy-on-write: a new array one longer than the old one (for example, 2 subscribers
            // become 3) replaces the old array atomically; if the swap fails, the loop rereads and
            // retries.
            Subscriber[] observer2Arr2 = new Subscriber[length + 1];
            System.arraycopy(observer2Arr, 0, observer2Arr2, 0, length);
            observer2Arr2[length] = observer2;
            if (sharedConnection.compareAndSet(observer2Arr, observer2Arr2)) {
                // The observer may have disposed after onSubscribe but before being added, so it
                // is taken out again.
                if (observer2.isDisposed()) {
                    sharedConnection.removeObserver(observer2);
                    return;
                }
                return;
            }
        }
    }

    public final void remove(Releasable releasable) {
        SharedConnection sharedConnection = (SharedConnection) releasable;
        AtomicReference atomicReference;
        do {
            AtomicReference atomicReference2 = this.current;
            atomicReference = atomicReference2;
            if (atomicReference2.compareAndSet(sharedConnection, null)) {
                return;
            }
        } while (atomicReference.get() == sharedConnection);
    }
}
