/*
 * A Glide Key that also transforms a LoadedResource to a given width and height.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import android.content.Context;

public interface ResourceTransformation extends Key {
    LoadedResource transform(Context context, LoadedResource resource, int width, int height);
}
