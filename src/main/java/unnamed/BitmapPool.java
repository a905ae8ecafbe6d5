/*
 * Contract for a bitmap reuse pool: storing bitmaps, fetching them by size and config, and freeing
 * memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    void clearMemory();

    Bitmap e(int width, int height, Bitmap.Config config);

    Bitmap i(int width, int height, Bitmap.Config config);

    void trimMemory(int level);

    void put(Bitmap bitmap);
}
