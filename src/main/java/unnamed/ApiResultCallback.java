package unnamed;

/**
 * Receives each emitted item, and failures typed as ApiException.
 */
public interface ApiResultCallback<T> {
    void onNext(T t);

    void onError(ApiException e);
}
