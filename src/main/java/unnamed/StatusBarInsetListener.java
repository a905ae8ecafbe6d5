/*
 * When a view is attached, moves it down by the larger of the status bar height and the display
 * cutout's safe top inset. The amount is added to the existing top margin for FrameLayout,
 * RelativeLayout and LinearLayout params. Other params types are left unchanged, and detaching
 * undoes nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class StatusBarInsetListener implements View.OnAttachStateChangeListener {

   public final Context context;


   public StatusBarInsetListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      // Stays 0 below API 28, and also when the root insets or the cutout are missing.
      int safeInsetTop = 0;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         WindowInsets rootInsets = view.getRootWindowInsets();
         DisplayCutout cutout;
         if(rootInsets != null) {
            cutout = rootInsets.getDisplayCutout();
         } else {
            cutout = null;
         }

         if(cutout != null) {
            safeInsetTop = cutout.getSafeInsetTop();
         }
      }

      Context appContext = this.context;
      // Looks up the platform status_bar_height dimension by name; 0 means it was not found.
      int identifier = appContext.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
      int statusBarHeight;
      if(identifier > 0) {
         statusBarHeight = appContext.getApplicationContext().getResources().getDimensionPixelSize(identifier);
      } else {
         statusBarHeight = 0;
      }

      // Example: a status bar of 63 px and a cutout inset of 80 px add 80 px. Each attach adds
      // again, so a view attached twice moves down twice.
      float topInset = (float)Math.max(statusBarHeight, safeInsetTop);
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if(layoutParams instanceof FrameLayout.LayoutParams) {
         FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)layoutParams;
         frameParams.topMargin = (int)((float)frameParams.topMargin + topInset);
      }

      if(layoutParams instanceof RelativeLayout.LayoutParams) {
         RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)layoutParams;
         relativeParams.topMargin = (int)((float)relativeParams.topMargin + topInset);
      }

      if(layoutParams instanceof LinearLayout.LayoutParams) {
         LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)layoutParams;
         linearParams.topMargin = (int)((float)linearParams.topMargin + topInset);
      }

      // Setting the params again is what makes the changed margin take effect in layout.
      view.setLayoutParams(layoutParams);
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {}
}
