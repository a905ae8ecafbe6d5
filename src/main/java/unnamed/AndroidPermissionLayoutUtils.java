/*
 * Static pass-throughs to platform calls: three permission checks, one runtime permission request,
 * putting a drawable into right-to-left layout, and setting max lines or text direction on a
 * StaticLayout.Builder. Each method forwards its arguments unchanged and keeps no state.
 */
package unnamed;

import static android.view.View.LAYOUT_DIRECTION_RTL;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

import com.briretra.audiorecord.base.app.BaseApp;
import com.ss.android.socialbase.appdownloader.view.DownloadHandleNotificationActivity;

public abstract class AndroidPermissionLayoutUtils {

    public static int checkCoarseLocationPermission(BaseApp baseApp) {
        int checkSelfPermission;
        // The result is the platform's PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED
        // (-1), returned as is; the other two checks return the same values.
        checkSelfPermission = baseApp.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        return checkSelfPermission;
    }

    public static int checkFineLocationPermission(BaseApp baseApp) {
        int checkSelfPermission;
        checkSelfPermission = baseApp.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return checkSelfPermission;
    }

    public static void setRtlLayout(Drawable drawable) {
        drawable.setLayoutDirection(LAYOUT_DIRECTION_RTL);
    }

    public static int checkNotificationPermission(Context context) {
        int checkSelfPermission;
        checkSelfPermission = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
        return checkSelfPermission;
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void requestPermissions(DownloadHandleNotificationActivity downloadHandleNotificationActivity, String[] permissions) {
        // 1000 is the request code the activity's onRequestPermissionsResult receives, so the
        // result handler must match on that value.
        downloadHandleNotificationActivity.requestPermissions(permissions, 1000);
    }
}
