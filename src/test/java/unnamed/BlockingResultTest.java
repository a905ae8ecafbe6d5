package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The blocking wait of a single result: its value, its failure, and disposal on interrupt. */
public class BlockingResultTest {

    @Test
    public void returnsTheResultOrRethrowsTheFailure() {
        BlockingResult ok = new BlockingResult(1);
        ok.result = "done";
        ok.countDown();
        assertEquals("done", ok.blockingGet());

        BlockingResult failed = new BlockingResult(1);
        IllegalStateException error = new IllegalStateException("boom");
        failed.fail(error);
        try {
            failed.blockingGet();
            fail();
        } catch (IllegalStateException e) {
            assertSame(error, e);
        }
    }

    @Test
    public void interruptedWaitDisposesTheUpstream() {
        BlockingResult waiting = new BlockingResult(1);
        boolean[] disposed = new boolean[1];
        waiting.disposable = new Disposable() {
            @Override
            public void dispose() {
                disposed[0] = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed[0];
            }
        };
        Thread.currentThread().interrupt();
        try {
            waiting.blockingGet();
            fail();
        } catch (RuntimeException expected) {
            // the InterruptedException, wrapped
        }
        Thread.interrupted();
        assertTrue(waiting.interrupted);
        assertTrue(disposed[0]);
    }
}
