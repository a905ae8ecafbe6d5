package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;

/**
 * The clone result menu's delete: the new voice is discarded (only saving adds it to the voice
 * list), so playback stops, the menu closes and the screen finishes.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final CloneResultActivity activity;

    public DeleteClickListener(CloneResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopAllPlayback();
        CloneDeleteDialog dialog = activity.getTopLeftDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }
}
