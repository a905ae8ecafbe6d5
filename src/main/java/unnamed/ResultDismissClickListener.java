/*
 * Click handler bound to a CloneResultActivity that re-runs its clone upload and closes its error
 * dialog.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;

public final class ResultDismissClickListener implements View.OnClickListener {
    public final CloneResultActivity activity;

    public ResultDismissClickListener(CloneResultActivity cloneResultActivity) {
        this.activity = cloneResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CloneResultActivity cloneResultActivity = this.activity;
        // Retry: the upload starts again before the error dialog closes.
        cloneResultActivity.uploadClone();
        BaseDialog errorDialog = cloneResultActivity.errorDialog;
        // errorDialog may be unset, so it is dismissed only when non-null.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }
}
