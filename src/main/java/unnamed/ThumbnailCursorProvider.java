/*
 * Finds MediaStore image thumbnails by image id and builds URI-based loaders and fetchers over the
 * same ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorProvider implements CursorSource, ModelLoaderFactory, UriResolver {
    public static final String[] PROJECTION = {"_data"};
    public final ContentResolver resolver;

    public ThumbnailCursorProvider(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public Cursor queryCursor(Uri uri) {
        // The URI's last segment is taken as the image id; ".../images/media/42" gives "42". The
        // value kind = 1 is MediaStore's MINI_KIND thumbnail.
        String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?",
                selectionArgs,
                null);
    }

    @Override
    public DataFetcherRequest resolve(Uri uri) {
        // The fetcher gets mode 1 together with the URI and the resolver.
        return new ContentUriFetcher(1, uri, this.resolver);
    }

    @Override
    public ModelLoader build(LoaderFactory loaderFactory) {
        return new LocalUriLoader(this);
    }
}
