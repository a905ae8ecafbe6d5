/*
 * When run, shows the private recording screen's vipDialog at the dp_300 dimension converted to
 * pixels by the activity's resources. A null dialog makes the run do nothing, so the task can be
 * posted before the dialog exists.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;

public final class ShowDialogRunnable implements Runnable {
    public final PrivateRecordActivity activity;

    public ShowDialogRunnable(PrivateRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PrivateRecordActivity activity = this.activity;
        BaseDialog dialog = activity.vipDialog;
        if (dialog != null) {
            dialog.show(activity.getResources().getDimensionPixelSize(R.dimen.dp_300));
        }
    }
}
