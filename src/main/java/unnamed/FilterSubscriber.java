/*
 * Passes on only the items its predicate accepts, both in push mode through onNext and tryOnNext
 * and in pull mode through poll.
 */
package unnamed;

public final class FilterSubscriber<T> extends BaseSubscriber<T> implements ConditionalSink<T> {
    public final ObjectPredicate<? super T> predicate;

    public FilterSubscriber(Subscriber<? super T> actual, ObjectPredicate<? super T> predicate) {
        super(actual);
        this.predicate = predicate;
    }

    @Override
    public final void onNext(T t) {
        if (!tryOnNext(t)) {
            // A rejected item still used one unit of upstream demand, so one more is requested to
            // replace it.
            this.subscription.request(1);
        }
    }

    @Override
    public final boolean tryOnNext(T t) {
        if (this.done) {
            return false;
        }
        boolean test;
        try {
            test = this.predicate.test(t);
        } catch (Throwable th) {
            MiscUtils2.rethrowFatal(th);
            this.subscription.cancel();
            onError(th);
            // Returning true after cancelling and signalling the error keeps onNext from
            // requesting more.
            return true;
        }
        if (test) {
            this.downstream.onNext(t);
        }
        return test;
    }

    @Override
    public final T poll() {
        T t;
        while (true) {
            t = (T) this.queue.poll();
            if (t == null) {
                break;
            } else if (this.predicate.test(t)) {
                break;
            }
        }
        return (T) t;
    }
}
