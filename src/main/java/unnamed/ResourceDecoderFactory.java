/*
 * Decodes an object into a resource chosen by kind, and handles claims every input. Kind 0 wraps a
 * File, kind 1 wraps a Bitmap with tag 3, and any other kind wraps a Drawable, returning null for
 * a null drawable. A non-null input of the wrong type for the kind throws on the cast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceDecoderFactory implements ResourceCoder {
    public final int kind;

    public ResourceDecoderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        return true;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) {
        switch (this.kind) {
            case 0:
                return new WrappedResource((File) obj);
            case 1:
                return new WrappedResource((Bitmap) obj, 3);
            default:
                Drawable drawable = (Drawable) obj;
                return drawable != null ? new DrawableResource(drawable, 1) : null;
        }
    }
}
