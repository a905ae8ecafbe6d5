/*
 * Runnable that checks, on Android M and later, whether the permission activity may draw overlays,
 * and reacts either way. Without the permission, it shows a failure toast, tears down any float
 * window and its service, stores the switch as off and posts event 45. With the permission, the
 * activity refreshes its permission display and shows a success toast. Below M it does nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.os.Build;
import android.provider.Settings;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AppPermissionActivity;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;

public final class OverlayPermissionCheck implements Runnable {
    public final AppPermissionActivity activity;

    public OverlayPermissionCheck(AppPermissionActivity appPermissionActivity) {
        this.activity = appPermissionActivity;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppPermissionActivity appPermissionActivity = this.activity;
            if (!Settings.canDrawOverlays(appPermissionActivity)) {
                ToastUtil.showString(appPermissionActivity.getString(R.string.toast_cannt_open_float));
                // Teardown runs if either the small or the big window exists. Both are then hidden
                // and the service is stopped, even when only one was showing.
                if (FloatWindowManager.smallView != null || FloatWindowManager.bigView != null) {
                    FloatWindowManager.hideBigWindow(appPermissionActivity);
                    FloatWindowManager.hideSmallWindow(appPermissionActivity);
                    FloatWindowService.stop(appPermissionActivity);
                }
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // Stores false under "activity_switch", so later reads of that key see the switch
                // off. Event 45 is then posted to subscribers.
                SPUtils.put("activity_switch", Boolean.FALSE);
                MiscUtils3.postEvent(45, EventBus.getDefault());
                return;
            }
            int i = AppPermissionActivity.DEFAULT_RESULT_CODE;
            appPermissionActivity.refreshPermissions();
            ToastUtil.showString(appPermissionActivity.getString(R.string.toast_per_get_suc));
        }
    }
}
