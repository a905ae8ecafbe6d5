/*
 * Disposal depends on kind. Kind 0 removes itself from its Handler's queue before marking itself
 * disposed. Other kinds mark themselves disposed and dispose their TimedWorker, so a task that has
 * not started yet is skipped when it runs.
 */
package unnamed;

import android.os.Handler;

/**
 * Kind 0 wraps a Runnable posted to a Handler. Every other kind runs a Runnable on behalf of a
 * TimedWorker.
 */
public final class DeferredRunnable implements Runnable, Disposable {
    public final int kind;
    /**
     * Field roles swap by kind: for kind 0, target is the Handler and resource is the Runnable;
     * for other kinds, target is the Runnable and resource is the TimedWorker.
     */
    public final Object target;
    public final Object resource;
    public volatile boolean disposed;

    public DeferredRunnable(int kind, Object target, Object resource) {
        this.kind = kind;
        this.target = target;
        this.resource = resource;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 does not check disposed here, because dispose has already dequeued it; a
                // failure goes to CipherHelper.onError and is not rethrown to the Handler's
                // looper.
                try {
                    ((Runnable) this.resource).run();
                } catch (Throwable e) {
                    CipherHelper.onError(e);
                }
                break;
            default:
                // Once disposed, the task body is never entered, even if the worker still calls
                // run.
                if (!this.disposed) {
                    try {
                        ((Runnable) this.target).run();
                    } catch (Throwable e) {
                        // A failing task takes its worker down with it: the worker is disposed
                        // before the error is rethrown through Errors.wrapOrThrow.
                        MiscUtils2.rethrowFatal(e);
                        ((TimedWorker) this.resource).dispose();
                        throw Errors.wrapOrThrow(e);
                    }
                }
                break;
        }
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((Handler) this.target).removeCallbacks(this);
                this.disposed = true;
                break;
            default:
                this.disposed = true;
                ((TimedWorker) this.resource).dispose();
                break;
        }
    }

    @Override
    public final boolean isDisposed() {
        // Both kinds report the same volatile flag, so the result can be read from any thread.
        switch (this.kind) {
            case 0:
                return this.disposed;
            default:
                return this.disposed;
        }
    }
}
