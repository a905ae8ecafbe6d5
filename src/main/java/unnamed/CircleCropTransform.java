/*
 * Crops a bitmap to a circle whose diameter is the smaller requested side. The image is scaled to
 * cover that square and centered. It is drawn after a circle onto a pooled size-by-size bitmap,
 * using BitmapLock's paints and its shared lock. All instances are equal to each other and write
 * the same cache key.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCropTransform extends BitmapTransformBase {
   public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(Key.CHARSET);

   @Override
   public final Bitmap transformBitmap(BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight) {
      Paint paint = BitmapLock.defaultPaint;
      // Example: a 300x200 request gives size 200 and radius 100.
      int size = Math.min(outWidth, outHeight);
      float sizeF = size;
      float radius = sizeF / 2.0F;
      int width = toTransform.getWidth();
      int height = toTransform.getHeight();
      float widthF = width;
      float heightF = height;
      // The larger ratio makes the image cover the square. Example: a 400x200 source into size 200
      // gives scale max(0.5, 1) = 1 and a 400x200 rect with left = (200 - 400) / 2 = -100 and top
      // = 0.
      float scale = Math.max(sizeF / widthF, sizeF / heightF);
      float scaledWidth = widthF * scale;
      float scaledHeight = scale * heightF;
      float left = (sizeF - scaledWidth) / 2.0F;
      float top = (sizeF - scaledHeight) / 2.0F;
      RectF destRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
      // The drawable source may be a different bitmap from the input; that case is handled after
      // drawing.
      Bitmap source = BitmapLock.toDrawableBitmap(pool, toTransform);
      Bitmap result = pool.get(size, size, BitmapLock.configFor(toTransform));
      // The result is marked as having alpha whatever the input's alpha flag is.
      result.setHasAlpha(true);
      Lock lock = BitmapLock.bitmapLock;
      // Drawing is serialized through the shared lock, and the unlock in finally releases it even
      // if drawing throws.
      lock.lock();
      try {
         Canvas canvas = new Canvas(result);
         canvas.drawCircle(radius, radius, radius, BitmapLock.circlePaint);
         canvas.drawBitmap(source, null, destRect, BitmapLock.bitmapPaint);
         // Detaches the result from the canvas before the result is returned.
         canvas.setBitmap(null);
      } finally {
         lock.unlock();
      }

      // Only an intermediate bitmap goes back to the pool, never the caller's input.
      if (!source.equals(toTransform)) {
         pool.put(source);
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof CircleCropTransform;
   }

   @Override
   public final int hashCode() {
      return 1101716364;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      digest.update(idBytes);
   }
}
