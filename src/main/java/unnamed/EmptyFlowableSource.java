/*
 * Shared empty source. Each subscriber gets an empty disposable and then completes at once; call
 * yields null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class EmptyFlowableSource extends BaseObservable implements Callable {
    public static final EmptyFlowableSource INSTANCE = new EmptyFlowableSource();

    @Override
    public void subscribeActual(ConsumerObserver s) {
        // onSubscribe comes before onComplete, as observers expect.
        s.onSubscribe(EmptyDisposable.INSTANCE);
        s.onComplete();
    }

    @Override
    public Object call() {
        return null;
    }
}
