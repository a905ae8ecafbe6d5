/*
 * Permission callback for the permission dialog screen: on success it refreshes the activity's
 * items and then passes the activity to onPermissionResult, while failure does nothing.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class PermissionResultListener implements PermissionHelper.PermissionListener {
    public final PermissionDialogActivity activity;

    public PermissionResultListener(PermissionDialogActivity activity) {
        this.activity = activity;
    }

    public void onFailure() {
    }

    public void onSuccess() {
        this.activity.refreshItems();
        PermissionDialogActivity.onPermissionResult(this.activity);
    }
}
