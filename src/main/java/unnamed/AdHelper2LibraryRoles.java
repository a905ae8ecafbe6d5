package unnamed;

import android.net.Uri;

import java.io.InputStream;

/**
 * Moved out of AdHelper2: its model-loader factory role (ModelLoaderFactory.build), Glide's own Uri
 * stream loader factory (and, for type 4, a stream loader over a library's adapter). Nothing in
 * the app creates AdHelper2 for it or calls build on it; Glide runs its own. Left out of the build.
 */
final class AdHelper2LibraryRoles implements ModelLoaderFactory {
    public int type;

    @Override
    public ModelLoader build(LoaderFactory loaderFactory) {
        // Only type 4 ignores loaderFactory.
        switch (this.type) {
            case 4:
                return new StreamLoaderFactory(new NubiaRomAdapter(4), 0);
            default:
                return new ByteStreamLoader(loaderFactory.build(Uri.class, InputStream.class), 0);
        }
    }
}
