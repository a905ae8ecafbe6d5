package unnamed;

import android.os.Build;
import android.provider.Settings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PermissionListActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final
class OverlayPermissionTask implements Runnable {

    public final PermissionListActivity activity;

    @Override
    public final void run() {
        // canDrawOverlays exists from API 23. On older versions the task does nothing: no toast
        // and no row update.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionListActivity permissionListActivity = this.activity;
            // The row reflects a fresh permission check each time the task runs. Both outcomes
            // also show a toast.
            if (!Settings.canDrawOverlays(permissionListActivity)) {
                ToastUtil.showString(permissionListActivity.getString(R.string.toast_cannt_open_float));
                permissionListActivity.updateRow(permissionListActivity.activityLayout, permissionListActivity.activityStateText, permissionListActivity.activityView, false);
            } else {
                permissionListActivity.updateRow(permissionListActivity.activityLayout, permissionListActivity.activityStateText, permissionListActivity.activityView, true);
                ToastUtil.showString(permissionListActivity.getString(R.string.toast_per_get_suc));
            }
        }
    }

    public OverlayPermissionTask(PermissionListActivity activity) {
        this.activity = activity;
    }
}
