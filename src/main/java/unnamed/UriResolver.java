/*
 * Contract that turns a Uri into a DataFetcherRequest.
 */
package unnamed;

import android.net.Uri;

public interface UriResolver {
    DataFetcherRequest resolve(Uri uri);
}
