/*
 * Close-button handler for CloneUploadActivity that finishes the activity and then dismisses its
 * error dialog if there is one.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;

public final class CloneUploadCloseListener implements View.OnClickListener {
	public final CloneUploadActivity activity;

	public CloneUploadCloseListener(CloneUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int code = CloneUploadActivity.DEFAULT_CODE;
		CloneUploadActivity cloneUploadActivity = activity;
		cloneUploadActivity.finish();
		// errorDialog may be null, so it is checked before dismiss; the dialog is dismissed only
		// after finish has been called.
		BaseDialog baseDialog = cloneUploadActivity.errorDialog;
		if (baseDialog != null) {
			baseDialog.dismiss();
		}
	}
}
