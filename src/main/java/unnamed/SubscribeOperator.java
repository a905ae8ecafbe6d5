/*
 * Subscribes a wrapping subscriber to the upstream delegate, choosing the wrapper by variant.
 * Variant 0 filters with an ObjectPredicate, variant 1 maps with a MapperFunction, and any other
 * variant wraps the observer in a ConsumerSubscriber that receives this operator as its action.
 * Conditional downstream subscribers get a FilterMapSubscriber flagged 0 or 1 instead. The
 * one-argument constructor fixes variant 2 with source pointing at this operator, whose accept
 * does nothing.
 */
package unnamed;

public final class SubscribeOperator extends WrapperBase implements Action {
    public final int variant;
    public final Object source;

    public SubscribeOperator(Publisher publisher) {
        super(publisher);
        this.variant = 2;
        // source is this object, so the default branch's cast to SubscribeOperator succeeds.
        this.source = this;
    }

    /**
     * As the action handed to ConsumerSubscriber, this ignores every value.
     */
    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final void subscribeActual(Subscriber observer) {
        switch (this.variant) {
            case 0:
                ObjectPredicate predicate = (ObjectPredicate) this.source;
                if (observer instanceof ConditionalSubscriber) {
                    this.delegate.subscribe(new FilterMapSubscriber((ConditionalSubscriber) observer, predicate, 0));
                    return;
                } else {
                    this.delegate.subscribe(new FilterSubscriber(observer, predicate));
                    return;
                }
            case 1:
                MapperFunction mapperFunction = (MapperFunction) this.source;
                if (observer instanceof ConditionalSubscriber) {
                    this.delegate.subscribe(new FilterMapSubscriber((ConditionalSubscriber) observer, mapperFunction, 1));
                    return;
                } else {
                    this.delegate.subscribe(new MapSubscriber(observer, mapperFunction));
                    return;
                }
            default:
                this.delegate.subscribe(new ConsumerSubscriber(observer, (SubscribeOperator) this.source));
                return;
        }
    }

    /**
     * source must match the variant: an ObjectPredicate for 0, a MapperFunction for 1 and a
     * SubscribeOperator otherwise, or the cast in subscribeActual throws.
     */
    public SubscribeOperator(Publisher publisher, Object obj, int variant) {
        super(publisher);
        this.variant = variant;
        this.source = obj;
    }
}
