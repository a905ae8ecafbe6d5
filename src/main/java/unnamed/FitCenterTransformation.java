/*
 * Transformation that hands bitmap scaling to FitCenterUtils.fitCenter. Every instance equals
 * every other and shares one fixed hash code, and the disk cache key is the bytes of a fixed id
 * string, so all instances share cached results.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BaseTransformation {

    @Override
    public final Bitmap transformBitmap(bf pool, Bitmap inBitmap, int outWidth, int outHeight) {
        return FitCenterUtils.fitCenter(pool, inBitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(di0.a);

}
