package unnamed;

/**
 * Publisher that wraps a source, picks a subscriber strategy for each subscription and then
 * connects the source to it. onSubscribe reaches the downstream observer before the source is
 * subscribed, so the observer holds its handle before any events arrive.
 */
public final class SubscribeWrapper extends Publisher {
    public final Consumer2 source;
    
    public SubscribeWrapper(final Consumer2 source) {
        this.source = source;
    }
    
    @Override
    public final void subscribeActual(final Subscriber observer) {
        DrainSubscriber subscriber;
        // The strategy depends on what MiscUtils3.decrementChecked(3) returns. A result of 2, or
        // any value not listed, uses ObserveOnSubscriber with Publisher.BUFFER_SIZE.
        switch (MiscUtils3.decrementChecked(3)) {
            case 0:{
                subscriber = new BackpressureOnNextSubscriber(observer);
                break;
            }
            case 1: {
                subscriber = new MissingBackpressureSubscriber(observer);
                break;
            }
            case 3: {
                subscriber = new BufferedSubscriber(observer);
                break;
            }
            case 4: {
                subscriber = new LatestValueSubscriber(observer);
                break;
            }
            default: {
                subscriber = new ObserveOnSubscriber(observer, Publisher.BUFFER_SIZE);
            }
        }
        observer.onSubscribe(subscriber);
        try {
            this.source.subscribe(subscriber);
        }
        catch (final Throwable t) {
            // Fatal throwables are rethrown first; any other failure is sent to the subscriber's
            // onError.
            MiscUtils2.rethrowFatal(t);
            subscriber.onError(t);
        }
    }
}
