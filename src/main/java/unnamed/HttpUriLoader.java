/*
 * Model loader for Uri models. It accepts only the http and https schemes and passes decoding to a
 * wrapped loader after turning the Uri into a UrlModel.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader delegate;

    public HttpUriLoader(ModelLoader modelLoader) {
        this.delegate = modelLoader;
    }

    @Override
    public final boolean matches(Object model) {
        Uri uri = (Uri) model;
        // Matching is exact and case-sensitive, and a Uri without a scheme gives null, which the
        // set does not contain.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final EntryBundle decode(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The Uri's full string form becomes the UrlModel, while width, height and options pass
        // through unchanged.
        return delegate.decode(new UrlModel(uri.toString()), width, height, options);
    }
}
