/*
 * Subscribes to the wrapped source once per handle call, giving it each new subscriber wrapped in
 * a ConditionalObserver.
 */
package unnamed;

public final class EventDispatcher extends WrapperBase {
    @Override
    public final void handle(Subscriber newListener) {
        ConditionalObserver conditionalObserver = new ConditionalObserver(newListener);
        source.subscribe(conditionalObserver);
    }

    public EventDispatcher(Publisher observableSource) {
        super(observableSource);
    }
}
