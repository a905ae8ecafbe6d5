/*
 * Static wrappers over newer platform calls: creating a WindowInsets.Builder and setting its
 * parts, checking an app-op, turning off forced dark mode, and saving ViewPager2 styleable
 * attribute data. Each method makes exactly one call.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewCompatHelper {

   /**
    * The builder setters only change the builder and must be called before build to affect the
    * resulting insets.
    */
   public static void applyDisplayCutout(WindowInsets.Builder builder, DisplayCutout cutout) {
      builder.setDisplayCutout(cutout);
   }

   public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setMandatorySystemGestureInsets(insets);
   }

   public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setStableInsets(insets);
   }

   public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemGestureInsets(insets);
   }

   public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemWindowInsets(insets);
   }

   public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setTappableElementInsets(insets);
   }

   public static int checkDirectionSensorOp(AppOpsManager manager, int uid, String packageName) {
      // unsafeCheckOp returns the op's mode, such as AppOpsManager.MODE_ALLOWED, without recording
      // the access.
      return manager.unsafeCheckOp("android:direction_sensors", uid, packageName);
   }

   public static void disableForceDarkOnBaseView(android.view.View view) {
      // With force dark not allowed, the system's automatic dark theme does not recolour this
      // view.
      view.setForceDarkAllowed(false);
   }

   public static void disableForceDarkOnLayout(RelativeLayout layout) {
      layout.setForceDarkAllowed(false);
   }

   public static void disableForceDarkOnView(android.view.View view) {
      view.setForceDarkAllowed(false);
   }

   public static WindowInsets.Builder newWindowInsetsBuilder() {
      return new WindowInsets.Builder();
   }

   /**
    * Starts from a copy of every inset value in insets, so only the parts that are set later
    * differ.
    */
   public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets insets) {
      return new WindowInsets.Builder(insets);
   }

   public static void saveStyleableAttributes(ViewPager2 pager, Context context, int[] attrs, AttributeSet set, TypedArray array) {
      // Passes 0 for both the default style attribute and the default style resource.
      pager.saveAttributeDataForStyleable(context, attrs, set, array, 0, 0);
   }
}
