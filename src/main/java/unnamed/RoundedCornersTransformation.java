/*
 * A Glide bitmap transformation that draws its input with rounded corners of a fixed radius onto a
 * transparent bitmap taken from the pool. Equality, hashCode and the disk cache key all depend
 * only on the radius, so instances with equal radii share cache entries.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BaseBitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners";
    /**
     * The ID, encoded with Glide's key charset, is written first into every disk cache key.
     */
    public static final byte[] idBytes;
    public final int radius;

    static {
        Charset stringCharset = Key.CHARSET;
        byte[] bytes = ID.getBytes(stringCharset);
        idBytes = bytes;
    }

    /**
     * A radius of zero or less is rejected at construction.
     */
    public RoundedCornersTransformation(int roundingRadius) {
        ArgumentChecks.requireTrue("roundingRadius must be greater than 0.", roundingRadius > 0);
        this.radius = roundingRadius;
    }

    @Override
    public final Bitmap transformBitmap(BitmapReusePool bitmapPool, Bitmap inBitmap, int maxWidth, int maxHeight) {
        Paint defaultPaint = BitmapLock.defaultPaint;
        int roundingRadius = this.radius;
        ArgumentChecks.requireTrue("roundingRadius must be greater than 0.", roundingRadius > 0);
        // The config comes from the original input. The source is then taken from prepareBitmap
        // and may differ from inBitmap.
        Bitmap.Config config = BitmapLock.configOf(inBitmap);
        Bitmap bitmap2 = BitmapLock.prepareBitmap(bitmapPool, inBitmap);
        Bitmap bitmap = bitmapPool.get(bitmap2.getWidth(), bitmap2.getHeight(), config);
        // Alpha is required so that the corners outside the rounded rectangle stay transparent.
        bitmap.setHasAlpha(true);
        Shader.TileMode clamp = Shader.TileMode.CLAMP;
        // CLAMP tiling paints the source at its own size with no repeat, since the rectangle
        // matches the source's dimensions.
        BitmapShader shader = new BitmapShader(bitmap2, clamp, clamp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        // Drawing happens under the shared BitmapLock lock, which the finally block releases even
        // if drawing throws.
        Lock lock = BitmapLock.canvasLock;
        lock.lock();
        try {
            Canvas canvas = new Canvas(bitmap);
            // A pooled bitmap may still hold old pixels, so it is first cleared to transparent.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float cornerRadius = roundingRadius;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            // The canvas is detached so that it keeps no reference to the returned bitmap.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // If prepareBitmap gave back a different bitmap, that one goes back to the pool; the
        // caller still owns inBitmap.
        if (!bitmap2.equals(inBitmap)) {
            bitmapPool.put(bitmap2);
        }
        return bitmap;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return this.radius == other.radius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the radius, which matches equals.
        return BitmapSizes.hash(-569625254, BitmapSizes.hash(this.radius, 17));
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The radius follows as 4 big-endian bytes, so 16 gives 00 00 00 10 and each radius gets
        // its own key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
    }
}
