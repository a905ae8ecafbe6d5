/*
 * Wraps a downstream subscriber and runs side actions on each signal: a consumer per item, a
 * consumer for errors, an action on completion and an action after termination. If the item
 * consumer or the completion action throws, the upstream is cancelled and the failure is turned
 * into an error. Failures after termination go to CipherHelper.onError, because the downstream has
 * already ended. The done flag stops any signal after the first terminal one from reaching the
 * downstream, and poll applies the same actions to values taken from the queue.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class DoOnEachSubscriber<T> extends BaseSubscriber<T, T> {
    public final RunnableTask onAfterTerminate;
    public final RunnableTask onCompleteAction;
    public final Action onErrorConsumer;
    public final Action onNextConsumer;

    public DoOnEachSubscriber(Subscriber<? super T> observer2, Action<T> action, Action<? super Throwable> action2, RunnableTask runnableTask, AfterTerminateTask afterTerminateTask) {
        super(observer2);
        this.onNextConsumer = action;
        this.onErrorConsumer = action2;
        this.onCompleteAction = runnableTask;
        this.onAfterTerminate = afterTerminateTask;
    }

    @Override
    public final Object poll() {
        try {
            Action action = this.onErrorConsumer;
            RunnableTask runnableTask = this.onAfterTerminate;
            T tPoll;
            try {
                // A failure while polling goes to the error consumer and is rethrown; if the
                // consumer also throws, both are thrown together as a CompositeException.
                tPoll = this.queue.poll();
            } catch (Throwable th) {
                MiscUtils2.rethrowFatal(th);
                try {
                    action.accept(th);
                } catch (Throwable th2) {
                    throw new CompositeException(th, th2);
                }
                throw th;
            }
            // A null poll means no value is ready, so no actions run. For a value, the
            // after-terminate task runs whether the item consumer succeeds or throws.
            if (tPoll != null) {
                try {
                    this.onNextConsumer.accept(tPoll);
                } catch (Throwable th) {
                    try {
                        MiscUtils2.rethrowFatal(th);
                        try {
                            action.accept(th);
                        } catch (Throwable th2) {
                            throw new CompositeException(th, th2);
                        }
                        throw th;
                    } finally {
                        runnableTask.run();
                    }
                }
                runnableTask.run();
            }
            return tPoll;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable th) throws E {
        throw (E) th;
    }

    @Override
    public final int requestFusion() {
        return 0;
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        try {
            // The completion action runs before done is set, so if it throws, onError can still
            // deliver that failure downstream in place of completion.
            this.onCompleteAction.run();
        } catch (Throwable th2) {
            MiscUtils2.rethrowFatal(th2);
            this.upstream.cancel();
            onError(th2);
            return;
        }
        this.done = true;
        this.downstream.onComplete();
        try {
            // This runs after the downstream has completed, so a failure here can no longer reach
            // it and is reported through CipherHelper.onError.
            this.onAfterTerminate.run();
        } catch (Throwable th) {
            MiscUtils2.rethrowFatal(th);
            CipherHelper.onError(th);
        }
    }

    @Override
    public final void onError(Throwable th) {
        Subscriber observer2 = this.downstream;
        if (this.done) {
            CipherHelper.onError(th);
            return;
        }
        this.done = true;
        Throwable error = th;
        // If the error consumer throws, the downstream gets a CompositeException that holds both
        // the original error and that failure.
        try {
            this.onErrorConsumer.accept(th);
        } catch (Throwable th2) {
            MiscUtils2.rethrowFatal(th2);
            error = new CompositeException(th, th2);
        }
        observer2.onError(error);
        try {
            this.onAfterTerminate.run();
        } catch (Throwable th3) {
            MiscUtils2.rethrowFatal(th3);
            CipherHelper.onError(th3);
        }
    }

    @Override
    public final void onNext(T t) {
        if (this.done) {
            return;
        }
        try {
            // If the item consumer throws, the item is not passed downstream; the upstream is
            // cancelled and the failure goes through onError.
            this.onNextConsumer.accept(t);
        } catch (Throwable th) {
            MiscUtils2.rethrowFatal(th);
            this.upstream.cancel();
            onError(th);
            return;
        }
        this.downstream.onNext(t);
    }
}
