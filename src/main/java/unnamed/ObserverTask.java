/*
 * Inner observer that signals a SerializingObserver parent and keeps its own upstream Disposable
 * in the AtomicReference it extends.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverTask extends AtomicReference implements ConsumerObserver {
    private static final long serialVersionUID = -8693423678067375039L;
    public final SerializingObserver parent;

    public ObserverTask(SerializingObserver serializingObserver) {
        this.parent = serializingObserver;
    }

    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    public void onNext(Object value) {
        // The first value disposes this subscription before draining, so only that first value
        // acts as a signal.
        DisposableHelper.dispose(this);
        this.parent.drain();
    }

    public void onError(Throwable th) {
        SerializingObserver serializingObserver = this.parent;
        DisposableHelper.dispose(serializingObserver.upstream);
        // An error disposes the parent's main upstream and reports through the parent's shared
        // error holder.
        CodecUtils.emitError(serializingObserver.downstream, th, serializingObserver, serializingObserver.errors);
    }

    public void onComplete() {
        this.parent.drain();
    }
}
