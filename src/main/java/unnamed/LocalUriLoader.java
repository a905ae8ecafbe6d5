/*
 * Model loader for local Uris. It matches only the file, android.resource and content schemes. It
 * decodes a Uri into an EntryBundle keyed by ObjectKey(uri), with data from the UriResolver;
 * width, height and options are not used.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LocalUriLoader implements ModelLoader {
    public final UriResolver urlResolver;
    public static final Set localSchemes = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(new String[]{"file", "android.resource", "content"})));

    public LocalUriLoader(UriResolver urlResolver) {
        this.urlResolver = urlResolver;
    }

    @Override
    public final boolean matches(Object model) {
        Uri uri = (Uri) model;
        // A Uri without a scheme yields null, which the set does not contain, so that Uri is not
        // matched.
        return localSchemes.contains(uri.getScheme());
    }

    @Override
    public final EntryBundle decode(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        return new EntryBundle(new ObjectKey(uri), urlResolver.resolve(uri));
    }
}
