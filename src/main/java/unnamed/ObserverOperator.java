/*
 * Subscribes a downstream observer to the wrapped delegate through one of three behaviors chosen
 * by kind, with source cast to match. The source is either an ObjectPredicate or a MapperFunction
 * given to OperatorObserver, or a second BaseObservable joined through a SerializingObserver.
 */
package unnamed;

public final class ObserverOperator extends DelegatingWrapper {
    public final int kind;
    public final Object source;

    public ObserverOperator(BaseObservable baseObservable, Object source, int kind) {
        super(baseObservable);
        this.kind = kind;
        this.source = source;
    }

    @Override // unnamed.BaseObservable
    public final void subscribeActual(ConsumerObserver consumerObserver) {
        switch (this.kind) {
            case 0:
                this.delegate.subscribe(new OperatorObserver(consumerObserver, (ObjectPredicate) this.source, 0));
                return;
            case 1:
                this.delegate.subscribe(new OperatorObserver(consumerObserver, (MapperFunction) this.source, 1));
                return;
            default:
                // The downstream gets the SerializingObserver in onSubscribe first, then the
                // second source is subscribed with the inner observer, and only then the delegate.
                SerializingObserver serializingObserver = new SerializingObserver(consumerObserver);
                consumerObserver.onSubscribe(serializingObserver);
                ((BaseObservable) this.source).subscribe(serializingObserver.innerObserver);
                this.delegate.subscribe(serializingObserver);
                return;
        }
    }
}
