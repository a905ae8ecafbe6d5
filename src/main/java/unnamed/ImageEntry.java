/*
 * Holds a width, a height and a key for a bitmap. The tag argument is not stored, and bitmap stays
 * null until a caller assigns it.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageEntry {

   public Bitmap bitmap;
   public final int height;
   public final String key;
   public final int width;


   public ImageEntry(int width, int height, String tag, String key) {
      this.width = width;
      this.height = height;
      this.key = key;
   }
}
