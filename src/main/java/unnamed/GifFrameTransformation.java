/*
 * Applies a bitmap transformation to a GIF. It runs the wrapped transformation on one bitmap taken
 * from the GifDrawable, then hands the wrapped transformation and its result back to the drawable.
 * Equality, hash code and disk cache key all delegate to the wrapped transformation, so wrappers
 * around equal transformations count as the same.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifFrameTransformation implements ResourceTransformation {

    public final ResourceTransformation wrapped;

    public GifFrameTransformation(ResourceTransformation wrapped) {
        CodecUtils.requireNonNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        GifDrawable drawable = (GifDrawable) resource.get();

        BitmapPool bitmapPool = com.bumptech.glide.a_2.b(context).b;
        Bitmap firstFrame = drawable.b.a.l;
        // The temporary resource is tied to the bitmap pool of the Glide instance for this
        // context.
        BitmapResource bitmapResource = new BitmapResource(bitmapPool, firstFrame);

        Resource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
        // When the transformation returns the same resource, its bitmap is read below and passed
        // to the drawable, so it is recycled only when a new resource came back.
        if (bitmapResource != transformed) {
            bitmapResource.recycle();
        }

        Bitmap transformedFrame = (Bitmap) transformed.get();
        drawable.b.a.c(wrapped, transformedFrame);

        // The original GIF resource is returned unchanged; the result is stored inside the
        // drawable.
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }
}
