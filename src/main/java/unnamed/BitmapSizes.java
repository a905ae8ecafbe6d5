package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Sizes of bitmaps in bytes, the hex buffers of the disk cache key digest, and small helpers of
 * the image loading code.
 */
public final class BitmapSizes {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
    /** Output buffer of one SHA-256 digest in hex: two chars per byte of the 32-byte digest. */
    public static final char[] SHA_256_CHARS = new char[64];
    private static volatile Handler uiHandler;

    private BitmapSizes() {
    }

    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap
                    + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        return bitmap.getAllocationByteCount();
    }

    public static int getBytesPerPixel(Bitmap.Config config) {
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        switch (config) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }

    public static Handler getUiHandler() {
        if (uiHandler == null) {
            synchronized (BitmapSizes.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return uiHandler;
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A copy of the collection, without its nulls, that stays the same while the original changes. */
    public static List snapshot(Collection collection) {
        ArrayList list = new ArrayList(collection.size());
        for (Object item : collection) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }
}
