/*
 * Base for observables. subscribe checks the observer, runs subscribeActual and wraps non-fatal
 * failures in a NullPointerException. blockingAwait subscribes a single-element observer and waits
 * for it, and timer builds a delayed source on the default scheduler. Through sneakyThrow, both
 * methods can throw checked exceptions without declaring them.
 */
package unnamed;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public abstract class BaseObservable<T> {
    public abstract void subscribeActual(ConsumerObserver consumerObserver);

    public static DelayedObservable timer(long delayMillis) {
        Scheduler scheduler = Schedulers.DEFAULT;
        ObjectHelper.requireNonNull(TimeUnit.MILLISECONDS, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Negative delays are clamped, so -50 becomes 0 and 200 stays 200.
        return new DelayedObservable(Math.max(delayMillis, 0L), scheduler);
    }

    public final void blockingAwait() {
        try {
            BlockingResult blockingResult = new BlockingResult(1);
            try {
                // A NullPointerException from subscribe passes through unchanged. Any other
                // non-fatal throwable becomes an NPE that keeps the original as its cause.
                subscribe(new SingleElementObserver(blockingResult, 1));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable error) {
                MiscUtils2.rethrowFatal(error);
                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                nullPointerException.initCause(error);
                throw nullPointerException;
            }
            // A non-null value from blockingGet means completion, and null leads to the
            // no-such-element failure. Every failure leaves through the outer catch unchanged.
            if (blockingResult.blockingGet() != null) {
                return;
            }
            ThrowHelper3.throwNoSuchElement();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void subscribe(ConsumerObserver consumerObserver) {
        try {
            ObjectHelper.requireNonNull(consumerObserver, "observer is null");
            try {
                subscribeActual(consumerObserver);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable th) {
                MiscUtils2.rethrowFatal(th);
                // The original error goes to CipherHelper.reportError before wrapping, so it is
                // seen even if a caller drops the wrapper.
                CipherHelper.reportError(th);
                NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
