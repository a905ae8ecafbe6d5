/*
 * Conditional subscriber that filters or maps items on their way downstream. Type 0 treats the
 * function as an ObjectPredicate and passes only the items it accepts; any other type treats it as
 * a MapperFunction and passes its non-null result. The same choice is made in tryOnNext, onNext
 * and poll, so pushed items and queue draining behave alike.
 */
package unnamed;

public final class FilterMapSubscriber extends ConditionalSubscriberBase {
    public final int operatorType;
    public final Object function;

    public FilterMapSubscriber(ConditionalSubscriber actual, Object predicate, int type) {
        super(actual);
        this.operatorType = type;
        this.function = predicate;
    }

    @Override
    public boolean tryOnNext(Object t) {
        switch(this.operatorType) {
            case 0:
                if (this.done) {
                    return false;
                }

                boolean b;
                try {
                    b = ((ObjectPredicate) this.function).test(t);
                } catch (Throwable ex) {
                    this.fail(ex);
                    // A throwing predicate is reported through fail and the item counts as
                    // handled, so onNext does not request a replacement item.
                    return true;
                }

                // Returns false when the predicate rejects the item or downstream declines it; in
                // either case the item was not consumed.
                return b && this.downstream.tryOnNext(t);
            default:
                if (this.done) {
                    return false;
                } else {
                    Object v;
                    try {
                        v = ((MapperFunction)this.function).apply(t);
                        IdentityHelper.requireNonNull(v, "The mapper function returned a null value.");
                    } catch (Throwable ex) {
                        this.fail(ex);
                        return true;
                    }

                    return this.downstream.tryOnNext(v);
                }
        }
    }

    @Override
    public void onNext(Object t) {
        switch(this.operatorType) {
            case 0:
                // A rejected item still used one unit of upstream demand, so one more item is
                // requested to keep the downstream count intact.
                if (!this.tryOnNext(t)) {
                    this.upstream.request(1L);
                }
                break;
            default:
                if (!this.done) {
                    Object v;
                    try {
                        v = ((MapperFunction)this.function).apply(t);
                        IdentityHelper.requireNonNull(v, "The mapper function returned a null value.");
                    } catch (Throwable ex) {
                        this.fail(ex);
                        return;
                    }

                    this.downstream.onNext(v);
                }
        }

    }

    @Override
    public Object poll() {
        switch(this.operatorType) {
            case 0:
                ObjectQueue qs = this.queue;
                ObjectPredicate f = (ObjectPredicate)this.function;

                // Keeps pulling until an item passes or the queue runs dry; here a throwing
                // predicate propagates to the caller instead of going through fail.
                while(true) {
                    Object v = qs.poll();
                    if (v == null) {
                        return null;
                    }

                    if (f.test(v)) {
                        return v;
                    }
                }
            default:
                Object v = this.queue.poll();
                if (v != null) {
                    Object u = ((MapperFunction)this.function).apply(v);
                    // Checked because a null returned from poll would read as an empty queue.
                    IdentityHelper.requireNonNull(u, "The mapper function returned a null value.");
                    return u;
                } else {
                    return null;
                }
        }
    }
}
