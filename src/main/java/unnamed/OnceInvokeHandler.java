/*
 * Wraps an Invokable so that it runs at most once, even across threads. invoke and invokeOnce both
 * rely on a compare-and-set of _invoked from 0 to 1. Only the caller that wins passes the cause to
 * the handler, and later calls do nothing.
 */
package unnamed;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceInvokeHandler extends CancelHandlerBase {
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class, "_invoked");
    public final Invokable handler;
    private volatile int _invoked;

    @Override
    public final Object invoke(Object cause) {
        // cause must be a Throwable or null, else ClassCastException.
        invokeOnce((Throwable) cause);
        return Unit.INSTANCE;
    }

    public OnceInvokeHandler(Invokable handler) {
        this.handler = handler;
        this._invoked = 0;
    }

    @Override
    public final void invokeOnce(Throwable th) {
        if (UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
