package unnamed;

/**
 * A subscriber that tells whether it took a value: tryOnNext returns false for a value it
 * dropped, so the sender need not count it against the amount requested.
 */
public interface ConditionalSubscriber extends Subscriber {
    boolean tryOnNext(Object value);
}
