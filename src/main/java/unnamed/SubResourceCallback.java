package unnamed;

/**
 * Callback pair for a fetch outcome: failure with its exception, or success with the loaded
 * object.
 */
public interface SubResourceCallback {
    void onFailure(CacheKey key, Exception exception, DataFetcherRequest info, DataSource2 source2);

    void onSuccess(CacheKey key, Object object, DataFetcherRequest info, DataSource2 source2, CacheKey key2);
}
