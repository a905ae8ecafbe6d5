package unnamed;

/**
 * Receives a stream: onSubscribe first, with the handle that stops it, then onNext for each
 * value, then at most one onError or onComplete.
 */
public interface ConsumerObserver {
    void onSubscribe(Disposable disposable);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
