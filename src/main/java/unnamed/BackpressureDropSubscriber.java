/*
 * Forwards items downstream only while requested demand is outstanding. An item that arrives with
 * zero demand goes to the subclass's onOverflow and is not buffered, and a null item becomes an
 * error signal.
 */
package unnamed;

public abstract class BackpressureDropSubscriber extends DrainSubscriber {
    private static final long serialVersionUID = 4127754106204442833L;

    @Override
    public final void onNext(Object t) {
        // Items that arrive after disposal are ignored without any signal.
        if (serial.isDisposed()) {
            return;
        }
        if (t == null) {
            signalError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
        } else {
            // A nonzero get() allows delivery, and consumeRequested then lowers the count by one.
            if (get() != 0) {
                downstream.onNext(t);
                AppUtils3.consumeRequested(this, 1L);
                return;
            }
            onOverflow();
        }
    }

    public abstract void onOverflow();

    public BackpressureDropSubscriber(Subscriber subscriber) {
        super(subscriber);
    }
}
