/*
 * Keeps one small and one big floating overlay view in static fields and adds or removes them
 * through a WindowManager fetched once. showSmallWindow creates the small view with the last
 * stored percent text, builds its layout params once and reuses them, and places the view at the
 * right edge, halfway down. setPercentText updates both the stored text and any visible view. The
 * hide methods remove a view and null its field, so a later show builds a fresh one; all of this
 * static state is shared without locking.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.floatwindow.FloatWindowBigView;
import com.briretra.audiorecord.widget.floatwindow.FloatWindowSmallView;

public final class FloatWindowManager {
    public static FloatWindowBigView bigView;
    public static FloatWindowManager instance;
    public static WindowManager.LayoutParams smallParams;
    public static FloatWindowSmallView smallView;
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams bigParams = null;
    public static String percentText = "";

    public static WindowManager getWindowManager(Context context) {
        // The first context passed decides the manager used by every later call; "window" is the
        // Context.WINDOW_SERVICE name.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService("window");
        }
        return windowManager;
    }

    public static void hideBigWindow(Context context) {
        try {
            if (bigView != null) {
                // If removeView throws, the exception is printed and bigView stays set, so a later
                // hide call tries again.
                getWindowManager(context).removeView(bigView);
                bigView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSmallWindow(Context context) {
        try {
            if (smallView != null) {
                getWindowManager(context).removeView(smallView);
                smallView = null;
                // Also drops the topImageView reference kept in the shared app config.
                AppConfigHolder.defaultConfig.topImageView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPercentText(String text) {
        // The text is stored even when no view is showing, so showSmallWindow uses it the next
        // time it builds the view.
        percentText = text;
        FloatWindowSmallView floatWindowSmallView = smallView;
        if (floatWindowSmallView != null) {
            TextView textView = (TextView) floatWindowSmallView.findViewById(R.id.percent);
            if (textView != null) {
                textView.setText(text);
            }
        }
    }

    public static void showSmallWindow(Context context) {
        try {
            WindowManager manager = getWindowManager(context);
            int width = manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();
            // When the small view already exists the call does nothing, so repeated calls never
            // add it twice.
            if (smallView == null) {
                smallView = new FloatWindowSmallView(context, percentText);
                // Params are built only once and then kept, so a view shown again after hiding
                // reuses the same object with whatever x and y it holds by then.
                if (smallParams == null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    smallParams = layoutParams;
                    // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older
                    // versions use TYPE_SYSTEM_ALERT.
                    layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    layoutParams.format = PixelFormat.RGBA_8888;
                    // Touches outside the window pass through to the windows behind it, and the
                    // window never takes key focus.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.width = FloatWindowSmallView.windowWidth;
                    smallParams.height = FloatWindowSmallView.windowHeight;
                    WindowManager.LayoutParams positionParams = smallParams;
                    // With TOP|LEFT gravity these are offsets from the top-left corner: x equal to
                    // the display width starts the view at the right edge, and y is half the
                    // height, e.g. 960 on a 1920-pixel-tall display.
                    positionParams.x = width;
                    positionParams.y = height / 2;
                }
                // The view gets the exact params object that addView receives, so both refer to
                // the same layout values.
                smallView.setParams(smallParams);
                manager.addView(smallView, smallParams);
            }
        } catch (RuntimeException ignored) {
            // A window that could not be added (no overlay permission) is not kept, so the next
            // call adds it again.
            smallView = null;
        }
    }
}
