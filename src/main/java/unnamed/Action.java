package unnamed;

/**
 * A callback that takes one value: the onNext/onError/onSubscribe actions that CallbackSubscriber,
 * ConsumerSubscriber and DoOnEachSubscriber call for each signal.
 */
public interface Action<T> {
    void accept(T t);
}
