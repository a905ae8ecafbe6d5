/*
 * Resource holder whose type field selects how data is treated: 0 an AnimatedImageDrawable, 1 a
 * byte array, 2 a File, any other value a Bitmap. get, getSize, getResourceClass and recycle all
 * switch on this tag and cast data to match. The File and byte[] constructors reject null through
 * CodecUtils.requireNonNull. The (Object, int) constructor checks nothing, so a type that does not
 * match the data fails with ClassCastException later.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class WrappedResource implements Resource {
    public final Object data;
    public final int type;

    public WrappedResource(File file) {
        this.type = 2;
        CodecUtils.requireNonNull(file, "Argument must not be null");
        this.data = file;
    }

    public WrappedResource(byte[] bytes) {
        this.type = 1;
        CodecUtils.requireNonNull(bytes, "Argument must not be null");
        this.data = bytes;
    }

    private final void cleanupFirst() {
    }

    private final void cleanupSecond() {
    }

    private final void cleanupThird() {
    }

    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // For files, the class is taken from the stored object rather than a fixed
                // literal.
                return ((File) this.data).getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return (AnimatedImageDrawable) this.data;
            case 1:
                return (byte[]) this.data;
            case 2:
                return (File) this.data;
            default:
                return (Bitmap) this.data;
        }
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                // Estimated as width × height × ARGB_8888 bytes per pixel × 2. With a 100 × 50
                // drawable and 4 bytes per pixel that is 40000.
                return ((AnimatedImageDrawable) this.data).getIntrinsicWidth() * ((AnimatedImageDrawable) this.data).getIntrinsicHeight() * BitmapSizes.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
            case 1:
                return ((byte[]) this.data).length;
            case 2:
                // A file always counts as size 1, whatever its length on disk.
                return 1;
            default:
                return BitmapSizes.getBitmapSize((Bitmap) data);
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            case 0:
                ((AnimatedImageDrawable) this.data).stop();
                ((AnimatedImageDrawable) this.data).clearAnimationCallbacks();
            default:
                return;
        }
    }

    public WrappedResource(Object data, int type) {
        this.type = type;
        this.data = data;
    }
}
