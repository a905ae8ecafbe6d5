package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.CameraPerActivity;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

/** The camera permission screen only asks: granted or not, it closes once the answer is in. */
public final class CameraPermissionCallback implements PermissionHelper.PermissionListener {
    public final CameraPerActivity activity;

    public CameraPermissionCallback(CameraPerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.finish();
    }

    @Override
    public final void onFailure() {
        activity.finish();
    }
}
