package unnamed;

/**
 * Receives each emitted item, and failures typed as ApiException2.
 */
public interface ResultCallback6<T> {
    void onNext(T t);

    void onError(ApiException2 e);
}
