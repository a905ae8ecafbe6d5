/*
 * Permission result listener for PermissionListActivity. On success it passes true to updateRow
 * along with the recording row's layout, state text and view. Failure leaves the screen unchanged.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.PermissionListActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

public final class PermissionCallback implements PermissionHelper.PermissionListener {
    public final PermissionListActivity activity;

    public PermissionCallback(PermissionListActivity permissionListActivity) {
        this.activity = permissionListActivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        PermissionListActivity permissionListActivity = this.activity;
        permissionListActivity.updateRow(permissionListActivity.recordLayout, permissionListActivity.recordStateText, permissionListActivity.recordView, true);
    }
}
