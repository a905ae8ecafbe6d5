/*
 * Applies a bitmap transformation to drawable resources. The drawable is drawn into a pooled
 * bitmap, the wrapped transformation runs on it, and the result is wrapped again as a resource.
 * The disk cache key, equality and hash come only from the wrapped transformation, so two wrappers
 * that differ only in failOnNonBitmap compare equal.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements ResourceTransformation {
    public final ResourceTransformation wrapped;
    public final boolean failOnNonBitmap;

    public DrawableTransformation(ResourceTransformation wrapped, boolean failOnNonBitmap) {
        this.wrapped = wrapped;
        this.failOnNonBitmap = failOnNonBitmap;
    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResource = DrawableToBitmapConverter.drawableToBitmap(bitmapPool, drawable, width, height);
        // No bitmap could be made: this throws when failOnNonBitmap is set, otherwise the original
        // resource passes through untransformed.
        if (bitmapResource == null) {
            if (this.failOnNonBitmap) {
                ValueThrower.throwIllegalArgumentOf2("Unable to convert ", drawable, " to a Bitmap");
                return null;
            }
            return resource;
        }
        Resource transform = this.wrapped.transform(context, bitmapResource, width, height);
        // An unchanged result means nothing was transformed, so the intermediate bitmap is
        // recycled and the original drawable resource is returned.
        if (transform.equals(bitmapResource)) {
            transform.recycle();
            return resource;
        }
        // Wraps the transformed resource together with the app's Resources.
        return new BitmapResource(context.getResources(), transform);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.wrapped.equals(((DrawableTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
