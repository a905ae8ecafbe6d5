/*
 * Callbacks reporting that fetching data for a key failed or succeeded, with the request and data
 * source.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public interface SubResourceCallback {
    void onFailure(Key key, Exception exception, DataFetcherRequest info, DataSource dataSource);

    void onSuccess(Key key, Object object, DataFetcherRequest info, DataSource dataSource, Key attemptedKey);
}
