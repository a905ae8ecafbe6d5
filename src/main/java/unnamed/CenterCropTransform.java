/*
 * Center-crop for bitmaps. The source is scaled uniformly until it covers the requested size, then
 * centered, and drawn into a pooled bitmap so that the overflow is cut off. All instances are
 * equal to each other and share one hash and one disk-cache key.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransform extends BitmapTransformBase {
   public static final byte[] idBytes = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(Key.CHARSET);

   @Override
   public final Bitmap transformBitmap(BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight) {
      Paint paint = BitmapLock.defaultPaint;
      // An input already at the target size is returned as is, and no pooled bitmap is taken.
      if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
         return toTransform;
      }

      Matrix matrix = new Matrix();
      // Cross-multiplying compares aspect ratios without division. Example: a 200x100 source into
      // 100x100 gives 20000 > 10000, so scale = 100/100 = 1 and dx = (100 - 200) * 0.5 = -50.
      int scaledWidth = toTransform.getWidth() * outHeight;
      int scaledHeight = toTransform.getHeight() * outWidth;
      float dx = 0.0F;
      float scale;
      float dy;
      if (scaledWidth > scaledHeight) {
         scale = (float) outHeight / toTransform.getHeight();
         dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
         dy = 0.0F;
      } else {
         scale = (float) outWidth / toTransform.getWidth();
         dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
      }

      matrix.setScale(scale, scale);
      // Offsets are rounded by adding 0.5 and truncating to int; for example dx -50 becomes (int)
      // -49.5 = -49.
      matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
      // A source with a null config falls back to ARGB_8888, and the pooled bitmap has exactly the
      // requested size.
      Bitmap result = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
      result.setHasAlpha(toTransform.hasAlpha());
      BitmapLock.applyMatrix(toTransform, result, matrix);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof CenterCropTransform;
   }

   @Override
   public final int hashCode() {
      // A fixed hash keeps hashCode consistent with equals, which treats every instance as equal.
      return -599754482;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      // These class-name bytes are the whole cache key, so every instance writes the same key.
      digest.update(idBytes);
   }
}
