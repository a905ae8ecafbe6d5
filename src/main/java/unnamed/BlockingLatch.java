/*
 * A countdown latch that counts down once for each run or accept call, keeping the object last
 * passed to accept as the error for whoever awaits.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingLatch
        extends CountDownLatch
        implements Action, RunnableTask {
    public Throwable error;

    public BlockingLatch(int i) {
        super(i);
    }

    @Override
    public void accept(Object object) {
        this.error = (Throwable) object;
        this.countDown();
    }

    @Override
    public void run() {
        this.countDown();
    }
}
