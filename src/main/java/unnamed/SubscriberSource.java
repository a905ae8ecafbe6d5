package unnamed;

/**
 * A source of values that a subscriber subscribes to.
 */
public interface SubscriberSource {
    void subscribe(Subscriber subscriber);
}
