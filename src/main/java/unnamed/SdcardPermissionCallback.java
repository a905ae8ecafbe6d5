package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.PermissionListActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

/**
 * On success, marks the storage permission row as granted. On failure the row is left unchanged.
 */
public final class SdcardPermissionCallback implements PermissionHelper.PermissionListener {
    public final PermissionListActivity activity;

    public SdcardPermissionCallback(PermissionListActivity permissionListActivity) {
        this.activity = permissionListActivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        PermissionListActivity permissionListActivity = this.activity;
        permissionListActivity.updateRow(permissionListActivity.storeLayout, permissionListActivity.storeStateText, permissionListActivity.storeView, true);
    }
}
