/*
 * Holds a view together with its position and bounds; only bounds can be replaced after
 * construction.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ViewRegion {
   public final int position;
   public final View view;
   public Rect bounds;

   public ViewRegion(View view, int position, Rect bounds) {
      this.position = position;
      this.view = view;
      this.bounds = bounds;
   }
}
