/*
 * Tracks the current DisposableResource for a RefCountObservable connection. accept stores the
 * resource in this atomic reference and, under the owner's lock, resets the owner's source with it
 * while subscribed is true. run asks the owner to dispose this subscriber.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSubscriber extends AtomicReference<DisposableResource> implements Runnable, ObjectConsumer {

    private static final long serialVersionUID = -4552101107598366241L;

    public final RefCountObservable owner;

    public boolean cancelled;

    public long timestamp;

    public boolean subscribed;

    public ResultSubscriber(RefCountObservable owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        DisposableResource s = (DisposableResource) o;
        ResourceHelper.set(this, s);
        synchronized (owner) {
            if (subscribed) {
                owner.source.reset(s);
            }
        }
    }

    @Override
    public void run() {
        owner.tryDispose(this);
    }
}
