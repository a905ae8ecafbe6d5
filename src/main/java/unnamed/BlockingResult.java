/*
 * A one-shot latch that carries either a result or an error from a producer to a thread waiting in
 * blockingGet; fail stores the error and counts down, and blockingGet then rethrows it through
 * Errors.propagate in place of the result.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingResult extends CountDownLatch {
    public Throwable error;
    public Disposable disposable;
    public volatile boolean interrupted;
    public Object result;

    /**
     * This blocks only while the count is non-zero. On interrupt it disposes disposable, if set, before
     * rethrowing.
     */
    public final Object blockingGet() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException e) {
                interrupted = true;
                Disposable releasable = disposable;
                if (releasable != null) {
                    releasable.dispose();
                }
                throw Errors.propagate(e);
            }
        }
        // An error stored by fail wins over any result.
        Throwable th = error;
        if (th == null) {
            return result;
        }
        throw Errors.propagate(th);
    }

    public final void fail(Throwable error) {
        this.error = error;
        countDown();
    }

    public BlockingResult(int i) {
        super(i);
    }
}
