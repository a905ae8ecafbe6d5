/*
 * Model loader for MediaStore URIs on Android 10 and later. matches accepts a Uri only at API 29
 * or above and only when AudioUtil calls it a media URI. decode pairs an ObjectKey of the URI with
 * a MediaStoreFetcher that gets both inner loaders, the size, the options and the data class. The
 * application context is kept rather than the one passed in.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriModelLoader implements ModelLoader {
    public final Context appContext;
    public final ModelLoader fileLoader;
    public final Class dataClass;
    public final ModelLoader uriLoader;

    public UriModelLoader(Context context, ModelLoader modelLoader, ModelLoader modelLoader2, Class cls) {
        this.appContext = context.getApplicationContext();
        this.uriLoader = modelLoader;
        this.fileLoader = modelLoader2;
        this.dataClass = cls;
    }

    @Override
    public final boolean matches(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= 29 && AudioUtil.isMediaUri(uri);
    }

    @Override
    public final EntryBundle decode(Object obj, int i, int i2, Options options2) {
        Uri uri = (Uri) obj;
        return new EntryBundle(new ObjectKey(uri), new MediaStoreFetcher(this.appContext, this.uriLoader, this.fileLoader, uri, i, i2, options2, this.dataClass));
    }
}
