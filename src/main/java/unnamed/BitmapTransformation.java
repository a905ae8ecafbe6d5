/*
 * Lets subclasses transform only the bitmap while this class handles the resource layer. transform
 * checks the requested size, unwraps the bitmap, runs transformBitmap and wraps any new bitmap
 * again with a pool obtained from the context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation
implements ResourceTransformation {
    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        if (BitmapSizes.isValidDimensions(width, height)) {
            BitmapPool bitmapPool = com.bumptech.glide.a_2.b(context).b;
            Bitmap bitmap = (Bitmap)resource.get();
            // Integer.MIN_VALUE keeps the source size on that axis, e.g. a 640x480 bitmap asked
            // for (MIN_VALUE, 200) reaches transformBitmap as 640x200.
            if (width == Integer.MIN_VALUE) {
                width = bitmap.getWidth();
            }
            if (height == Integer.MIN_VALUE) {
                height = bitmap.getHeight();
            }
            Bitmap transformed = this.transformBitmap(bitmapPool, bitmap, width, height);
            // An equal bitmap means nothing changed, so the original resource is returned rather
            // than wrapped a second time.
            if (bitmap.equals(transformed)) {
                return resource;
            }
            return BitmapResource.create(bitmapPool, transformed);
        }
        ThrowHelper3.throwIllegalArgument("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        return null;
    }

    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
