/*
 * Holds one of two activities, set by the constructor used, and run checks the permission list
 * first. Both paths do nothing below Android M, where Settings.canDrawOverlays is not available.
 * The settings path stores the result in activityEnabled, starts FloatWindowService on success,
 * updates the switch and saves the flag under the activity_switch key. The permission list path
 * only shows a toast and updates its overlay row.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PermissionListActivity;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * Runs when the user comes back from the overlay permission page: the settings screen turns its
 * floating-window switch on or off, the permission list screen its overlay row.
 */
public final class OverlayPermissionTask implements Runnable {

    public final SettingActivity activity;

    public final PermissionListActivity permissionListActivity;

    public OverlayPermissionTask(SettingActivity activity) {
        this.activity = activity;
        this.permissionListActivity = null;
    }

    public OverlayPermissionTask(PermissionListActivity activity) {
        this.activity = null;
        this.permissionListActivity = activity;
    }

    @Override
    public final void run() {
        if (this.permissionListActivity != null) {
            runForPermissionList();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SettingActivity activity = this.activity;

            if (Settings.canDrawOverlays(activity)) {
                activity.activityEnabled = true;
                ToastUtil.showString(activity.getString(R.string.toast_per_get_suc));
                FloatWindowService.start(activity);
            } else {
                ToastUtil.showString(activity.getString(R.string.toast_cannt_open_float));
                activity.activityEnabled = false;
            }

            // The switch may be null; the flag is still saved in that case.
            if (activity.activitySwitch != null) {
                activity.activitySwitch.setChecked(activity.activityEnabled);
            }
            AppConfig config = AppConfigHolder.defaultConfig;
            // The flag is saved on both outcomes, so a denied permission writes false.
            SPUtils.put("activity_switch", activity.activityEnabled);
        }
    }

    private void runForPermissionList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionListActivity permissionListActivity = this.permissionListActivity;
            if (!Settings.canDrawOverlays(permissionListActivity)) {
                ToastUtil.showString(permissionListActivity.getString(R.string.toast_cannt_open_float));
                // Both branches pass the same three views to updateRow; only the boolean differs.
                permissionListActivity.updateRow(permissionListActivity.activityLayout, permissionListActivity.activityStateText, permissionListActivity.activityView, false);
            } else {
                permissionListActivity.updateRow(permissionListActivity.activityLayout, permissionListActivity.activityStateText, permissionListActivity.activityView, true);
                ToastUtil.showString(permissionListActivity.getString(R.string.toast_per_get_suc));
            }
        }
    }
}
