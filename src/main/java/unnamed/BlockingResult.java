package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingResult extends CountDownLatch {
    public Throwable error;
    public Releasable dr;
    public volatile boolean interrupted;
    public Object value;

    /**
     * This blocks only while the count is non-zero. On interrupt it disposes dr, if set, before
     * rethrowing.
     */
    public final Object blockingGet() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException e) {
                interrupted = true;
                Releasable releasable = dr;
                if (releasable != null) {
                    releasable.dispose();
                }
                throw Errors.propagate(e);
            }
        }
        Throwable th = error;
        if (th == null) {
            return value;
        }
        throw Errors.propagate(th);
    }

    /**
     * error is stored before countDown, so a waiter released by the latch sees it.
     */
    public final void onError(Throwable error) {
        this.error = error;
        countDown();
    }

    public BlockingResult(int i) {
        super(i);
    }
}
