package unnamed;

import com.hihonor.dlinstall.data.FutureResult;

import java.util.concurrent.Callable;

/**
 * Callable that defers the FutureResult call until it is run.
 */
public final class FutureResultCallable implements Callable {
    @Override
    public final Object call() {
        return FutureResult.a();
    }
}
