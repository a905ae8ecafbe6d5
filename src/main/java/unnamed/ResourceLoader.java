package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

/**
 * Loads an Android resource id: the id becomes its android.resource Uri, which the Uri loader
 * loads. An id that the resources don't hold loads nothing.
 */
public final class ResourceLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean matches(Object data) {
        return data instanceof Integer;
    }

    @Override
    public EntryBundle decode(Object data, int width, int height, Options options) {
        int id = (Integer) data;
        Uri uri;
        try {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/'
                    + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            Log.w("ResourceLoader", "Received invalid resource id: " + id, e);
            return null;
        }
        return uriLoader.decode(uri, width, height, options);
    }
}
