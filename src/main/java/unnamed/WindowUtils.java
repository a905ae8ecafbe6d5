/*
 * Static wrappers for Android window and media calls. They build a RemoteUserInfo, set a window's
 * display cutout mode to short edges or always, and stop an animated image from repeating.
 */
package unnamed;

import android.graphics.drawable.AnimatedImageDrawable;
import android.media.session.MediaSessionManager;
import android.view.WindowManager;

public abstract class WindowUtils {
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(int pid, int uid, String packageName) {
        // The constructor takes the package name first, then pid and uid, unlike this method's
        // parameters.
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void applyShortEdgesCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * Has the same effect as applyShortEdgesCutout.
     */
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void setNoRepeat(AnimatedImageDrawable animatedImageDrawable) {
        // A repeat count of 0 plays the animation once, with no repeats.
        animatedImageDrawable.setRepeatCount(0);
    }
}
