package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log

import java.util.concurrent.locks.Lock

// Glide's own drawable-to-bitmap conversion (moved out of CodecUtils): it draws under Glide's
// private bitmap-drawable lock and wraps the result in Glide's minified BitmapResource; left out of the build.
object DrawableToBitmapConverter {

    private const val TAG = "DrawableToBitmap"

    @JvmStatic
    fun drawableToBitmap(
        bitmapPool: BitmapPool,
        drawable: Drawable,
        requestedWidth: Int,
        requestedHeight: Int
    ): BitmapResource? {
        var result: Bitmap? = null
        val current = drawable.current
        var usePool = false
        if (current is BitmapDrawable) {
            result = current.bitmap
        } else if (current is Animatable) {
            // Animatable drawables are not drawn into a bitmap.
        } else {
            usePool = true
            var srcWidth =
                requestedWidth
            if (srcWidth == Int.MIN_VALUE && current.intrinsicWidth <= 0) {
                if (Log.isLoggable(
                        TAG,
                        Log.WARN
                    )
                ) {
                    Log.w(
                        TAG,
                        "Unable to draw "
                                + current
                                + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width"
                    )
                }
            } else {
                var srcHeight =
                    requestedHeight
                if (srcHeight == Int.MIN_VALUE && current.intrinsicHeight <= 0) {
                    if (Log.isLoggable(
                            TAG,
                            Log.WARN
                        )
                    ) {
                        Log.w(
                            TAG,
                            "Unable to draw "
                                    + current
                                    + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height"
                        )
                    }
                } else {
                    if (current.intrinsicWidth > 0) {
                        srcWidth = current.intrinsicWidth
                    }
                    if (current.intrinsicHeight > 0) {
                        srcHeight = current.intrinsicHeight
                    }
                    val lock: Lock = BitmapLock.drawableLock
                    lock.lock()
                    val bitmap = bitmapPool.i(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
                    result = bitmap
                    try {
                        val canvas = Canvas(bitmap)
                        current.setBounds(0, 0, srcWidth, srcHeight)
                        current.draw(canvas)
                        canvas.setBitmap(null)
                    } finally {
                        lock.unlock()
                    }
                }
            }
        }

        return if (usePool) {
            BitmapResource.b(bitmapPool, result)
        } else {
            BitmapResource.b(emptyBitmapPool, result)
        }
    }

    @JvmField
    val emptyBitmapPool: EmptyBitmapConsumer =
        EmptyBitmapConsumer()
}
