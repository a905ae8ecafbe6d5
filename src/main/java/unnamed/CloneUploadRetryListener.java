package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;

/** "Retry" of the voice-clone upload error dialog: closes the dialog and uploads again. */
public final class CloneUploadRetryListener implements View.OnClickListener {
    public final CloneUploadActivity activity;

    public CloneUploadRetryListener(CloneUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CloneUploadActivity activity = this.activity;
        if (activity.errorDialog != null) {
            activity.errorDialog.dismiss();
        }
        AnimationDrawable drawable = activity.loadingAnim;
        if (drawable != null) {
            drawable.start();
        }
        activity.uploadAudio();
    }
}
