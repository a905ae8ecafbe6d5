/*
 * Glide bitmap transformation that center-crops the source to the target's aspect ratio and draws
 * it with rounded corners. The corner radius is scaled from target pixels to crop pixels, and the
 * output bitmap is taken from Glide's pool when one fits. The four corner flags decide which
 * corners stay rounded. The flags default to false, so unless a caller sets them, every corner is
 * squared off again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.briretra.audiorecord.base.app.BaseApp;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public final class RoundedCornerTransformation implements Transformation<Bitmap> {
    public boolean topLeftRounded;
    public boolean topRightRounded;
    public boolean bottomLeftRounded;
    public boolean bottomRightRounded;
    public final BitmapPool bitmapPool;
    /**
     * Radius in target-size pixels; transform scales it to the crop size.
     */
    public float radius;

    public RoundedCornerTransformation(BaseApp application, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(application).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        Bitmap bitmap = resource.get();
        int cropWidth;
        int cropHeight;
        // Center-crop the source to the aspect ratio of the target size
        if (width > height) {
            // For a wider target, the full source width is kept and the height is derived. For
            // example, a 200x100 target on a 400x400 source gives a 400x200 crop.
            float ratio = (float) height / width;
            cropWidth = bitmap.getWidth();
            cropHeight = (int) (bitmap.getWidth() * ratio);
            // If the derived height does not fit, the full height is kept instead. For example, a
            // 200x100 target on a 300x100 source first gives 300x150, then 200x100.
            if (cropHeight > bitmap.getHeight()) {
                cropHeight = bitmap.getHeight();
                cropWidth = (int) (bitmap.getHeight() * ((float) width / height));
            }
        } else if (width < height) {
            // A taller target mirrors the case above with width and height swapped.
            float ratio = (float) width / height;
            cropHeight = bitmap.getHeight();
            cropWidth = (int) (bitmap.getHeight() * ratio);
            if (cropWidth > bitmap.getWidth()) {
                cropWidth = bitmap.getWidth();
                cropHeight = (int) (bitmap.getWidth() * ((float) height / width));
            }
        } else {
            // For a square target, the crop side is the shorter side of the source.
            cropWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
            cropHeight = cropWidth;
        }
        // The radius grows with the crop: the 400x200 crop for a 200x100 target doubles it.
        float radius = this.radius * ((float) cropHeight / height);
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        BitmapPool bitmapPool = this.bitmapPool;
        Bitmap pooledBitmap = bitmapPool.get(cropWidth, cropHeight, config);
        // A pooled bitmap of the right size and config is reused; otherwise a new one is
        // allocated.
        Bitmap result = pooledBitmap == null ? Bitmap.createBitmap(cropWidth, cropHeight, config) : pooledBitmap;
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // This is half the unused source on each side. The shader is shifted by it so the crop is
        // centred, e.g. a 400x400 source with a 400x200 crop gives top 100.
        int left = (bitmap.getWidth() - cropWidth)/2;
        int top = (bitmap.getHeight() - cropHeight)/2;
        if (left != 0 || top != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-left, -top);
            mShader.setLocalMatrix(matrix);
        }
        paint.setShader(mShader);
        paint.setAntiAlias(true);
        // The shader paints source pixels through the rounded rectangle, which covers the whole
        // output bitmap.
        canvas.drawRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), radius, radius, paint);
        // Each corner not flagged as rounded is refilled with a radius-sized square of the same
        // shader, covering the curve drawn above.
        if (!this.topLeftRounded) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!this.topRightRounded) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!this.bottomLeftRounded) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!this.bottomRightRounded) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the result together with the pool so Glide can return the bitmap to it when the
        // resource is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest m) {
    }
}
