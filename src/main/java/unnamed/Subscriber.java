package unnamed;

/**
 * Callback contract for a stream: onSubscribe delivers a request handle, then come items, an error
 * or completion.
 */
public interface Subscriber<T> {
    void onComplete();

    void onError(Throwable throwable);

    void onNext(Object object);

    void onSubscribe(RequestHandle requestHandle);
}
