package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

/**
 * Result of the location permission request of the permission dialog: the rows show the new state, and
 * once everything the dialog asks for is granted it reports that and closes.
 */
public final class LocationCallback implements PermissionHelper.PermissionListener {
    public final PermissionDialogActivity activity;

    public LocationCallback(PermissionDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.refreshItems();
        PermissionDialogActivity.onPermissionResult(activity);
    }

    @Override
    public final void onFailure() {
        activity.refreshItems();
    }
}
