/*
 * Receives a loaded bitmap together with its pool, or notice that loading was cleared.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap);

    void onLoadCleared();
}
