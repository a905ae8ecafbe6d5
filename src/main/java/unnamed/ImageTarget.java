/*
 * Drawable target that reports Integer.MIN_VALUE for both width and height, a value the
 * constructor checks with ImageUtils.isValidSize. It stores whatever request it is given. All
 * lifecycle and load callbacks here are empty.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Base target that reports the original size and keeps its request.
 */
public abstract class ImageTarget implements DrawableTarget {
    public TaskState request;
    public final int width;
    public final int height;

    public ImageTarget() {
        // If the check rejects the size, throwIllegalArgument is called. throw null then ends the
        // branch with a NullPointerException if that call ever returns.
        if (!ImageUtils.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            ErrorUtils.throwIllegalArgument(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
                            + " but given width: -2147483648 and height: -2147483648");
            throw null;
        }
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public final void onStart() {
        // Do nothing.
    }

    @Override
    public final void onStop() {
        // Do nothing.
    }

    @Override
    public final void onDestroy() {
        // Do nothing.
    }

    @Override
    public final void setRequest(TaskState request) {
        // Stored as given, null included; getRequest returns the same reference.
        this.request = request;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers at once with the fixed values, so cb runs before getSize returns.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
        // Do nothing.
    }

    @Override
    public final TaskState getRequest() {
        return request;
    }
}
