/*
 * Forwards each non-null item downstream unless the serial link is disposed, then takes one from
 * the inherited request counter; a null item becomes a NullPointerException error signal instead.
 */
package unnamed;

public final class BackpressureOnNextSubscriber extends DrainSubscriber {
    private static final long serialVersionUID = 3776720187248809713L;

    @Override
    public final void onNext(Object obj) {
        if (serial.isDisposed()) {
            return;
        }
        if (obj != null) {
            downstream.onNext(obj);
            long j;
            // Compare-and-set retry loop: it lowers the counter by exactly one under races, and
            // stops at zero so the count never goes negative.
            do {
                j = get();
            } while (j != 0 && !compareAndSet(j, j - 1));
            return;
        }
        signalError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
    }

    public BackpressureOnNextSubscriber(Subscriber s) {
        super(s);
    }
}
