/*
 * Subscriber that forwards each signal to a supplied callback and also acts as its own
 * subscription handle and Disposable. The AtomicReference value holds the upstream RequestHandle
 * and is swapped to SubscriptionHelper.CANCELLED on error, completion, dispose or cancel. Once it
 * is CANCELLED, onNext stops forwarding, onComplete does nothing and onError only passes the error
 * to CipherHelper.onError. A callback that throws cancels upstream and is routed to onError.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSubscriber extends AtomicReference implements Subscriber, RequestHandle, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;

    public final Action onNextAction;

    public final Action onErrorAction;

    public final RunnableTask onCompleteAction;

    public final Action onSubscribeAction;


    public CallbackSubscriber(Action onNext, Action onError,
                              RunnableTask onComplete, Action onSubscribe) {
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeAction = onSubscribe;
    }

    @Override
    public final void onSubscribe(RequestHandle s) {
        // The onSubscribe callback and its error path run only when setOnce returns true.
        if (SubscriptionHelper.setOnce(this, s)) {
            try {
                onSubscribeAction.accept(this);
            } catch (Throwable ex) {
                MiscUtils2.rethrowFatal(ex);
                // Upstream is cancelled before onError, so a failing callback ends the stream.
                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public final void onNext(Object t) {
        if (!isDisposed()) {
            try {
                onNextAction.accept(t);
            } catch (Throwable e) {
                MiscUtils2.rethrowFatal(e);
                ((RequestHandle)get()).cancel();
                onError(e);
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (get() != SubscriptionHelper.CANCELLED) {
            // The state is marked CANCELLED before the callback runs, so a later onError or
            // onComplete finds it terminated and does not run a callback a second time.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onErrorAction.accept(t);
            } catch (Throwable ex) {
                MiscUtils2.rethrowFatal(ex);
                // Both the original error and the callback's own failure are reported together in
                // one CompositeException.
                CipherHelper.onError(new CompositeException(t, ex));
            }
        } else {
            CipherHelper.onError(t);
        }
    }

    @Override
    public final void onComplete() {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                MiscUtils2.rethrowFatal(e);
                CipherHelper.onError(e);
            }
        }
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void request(long n) {
        ((RequestHandle)get()).request(n);
    }

    @Override
    public final void cancel() {
        SubscriptionHelper.cancel(this);
    }
}
