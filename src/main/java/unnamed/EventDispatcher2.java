/*
 * Wraps a source observable and, when subscribed, wraps the observer in an event type chosen by
 * kind before subscribing it to the delegate.
 */
package unnamed;

public final class EventDispatcher2 extends DelegatingWrapper {
    public final int kind;

    public EventDispatcher2(BaseObservable source, int i) {
        super(source);
        this.kind = i;
    }

    @Override
    public final void subscribeActual(ConsumerObserver observerVar) {
        switch (this.kind) {
            case 0:
                this.delegate.subscribe(new TypedEvent(observerVar, 0));
                return;
            case 1:
                this.delegate.subscribe(new TypedEvent(observerVar, 1));
                return;
            case 2:
                this.delegate.subscribe(new ResultEvent(observerVar));
                return;
            // Any kind other than 0, 1 or 2, including negative values, gets an ErrorEvent.
            default:
                this.delegate.subscribe(new ErrorEvent(observerVar));
                return;
        }
    }
}
