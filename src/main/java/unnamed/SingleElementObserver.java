/*
 * Waits for at most one element from a source and reports it to a BlockingResult, which is counted
 * down once the outcome is known. Mode 0 treats upstream as a RequestHandle that is cancelled and
 * replaced by the CANCELLED sentinel; any other mode treats it as a Disposable. In both modes a
 * second element, an error or completion is turned into a result or failure on the parent, and the
 * done flag makes only the first terminal outcome reach it.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleElementObserver implements Subscriber, Disposable, ConsumerObserver {
    /**
     * Holds the single element seen so far; null means none yet, and it is cleared on completion.
     */
    public Object value;
    /**
     * Set by the first terminal outcome so later signals are ignored or, for errors, passed to
     * CipherHelper.reportError.
     */
    public boolean done;
    public Object upstream;
    public final int mode;

    public final BlockingResult parent;

    public SingleElementObserver(BlockingResult parent, int i) {
        this.mode = i;
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // validate lets only one upstream be accepted; registering as parent.disposable lets the
        // parent dispose it, and an interruption that came first disposes it at once.
        if (DisposableHelper.validate((Disposable) this.upstream, disposable)) {
            this.upstream = disposable;
            BlockingResult parent = this.parent;
            parent.disposable = this;
            if (parent.interrupted) {
                dispose();
            }
        }
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                ((RequestHandle) this.upstream).cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                return;
            default:
                ((Disposable) this.upstream).dispose();
                return;
        }
    }

    @Override
    public final boolean isDisposed() {
        switch (this.mode) {
            case 0:
                // In mode 0 disposal is recorded only by the CANCELLED sentinel written on cancel,
                // completion or error.
                return ((RequestHandle) this.upstream) == SubscriptionHelper.CANCELLED;
            default:
                return ((Disposable) this.upstream).isDisposed();
        }
    }

    @Override
    public final void onComplete() {
        int i = this.mode;
        BlockingResult parent = this.parent;
        Object element = null;
        switch (i) {
            case 0:
                if (!this.done) {
                    this.done = true;
                    this.upstream = SubscriptionHelper.CANCELLED;
                    Object storedValue = this.value;
                    this.value = null;
                    if (storedValue != null) {
                        element = storedValue;
                    }
                    if (element != null) {
                        parent.result = element;
                        parent.countDown();
                    } else {
                        // Completing empty in mode 0 is a failure, unlike the other mode.
                        parent.fail(new NoSuchElementException());
                    }
                }
                return;
            default:
                if (!this.done) {
                    this.done = true;
                    Object storedValue = this.value;
                    this.value = null;
                    // In the other mode an empty source counts down without setting a result.
                    if (storedValue == null) {
                        parent.countDown();
                    } else {
                        parent.result = storedValue;
                        parent.countDown();
                    }
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        int i = this.mode;
        BlockingResult parent = this.parent;
        switch (i) {
            case 0:
                if (this.done) {
                    CipherHelper.reportError(th);
                } else {
                    this.done = true;
                    this.upstream = SubscriptionHelper.CANCELLED;
                    parent.fail(th);
                }
                return;
            default:
                if (this.done) {
                    CipherHelper.reportError(th);
                } else {
                    this.done = true;
                    parent.fail(th);
                }
                return;
        }
    }

    @Override
    public final void onNext(Object item) {
        int i = this.mode;
        BlockingResult parent = this.parent;
        switch (i) {
            case 0:
                if (!this.done) {
                    if (this.value != null) {
                        // A second element fails the parent with IllegalArgumentException and
                        // cancels upstream, so a three-element source fails on its second item and
                        // its later items and completion are ignored.
                        this.done = true;
                        ((RequestHandle) this.upstream).cancel();
                        this.upstream = SubscriptionHelper.CANCELLED;
                        parent.fail(new IllegalArgumentException("Sequence contains more than one element!"));
                    } else {
                        this.value = item;
                    }
                }
                return;
            default:
                if (!this.done) {
                    if (this.value != null) {
                        this.done = true;
                        ((Disposable) this.upstream).dispose();
                        parent.fail(new IllegalArgumentException("Sequence contains more than one element!"));
                    } else {
                        this.value = item;
                    }
                }
                return;
        }
    }

    @Override
    public void onSubscribe(RequestHandle subscription) {
        if (SubscriptionHelper.validate((RequestHandle) this.upstream, subscription)) {
            this.upstream = subscription;
            BlockingResult parent = this.parent;
            parent.disposable = this;
            if (parent.interrupted) {
                dispose();
            }
            // Unbounded demand lets the source emit freely, so a second element can arrive and be
            // detected.
            subscription.request(Long.MAX_VALUE);
        }
    }
}
