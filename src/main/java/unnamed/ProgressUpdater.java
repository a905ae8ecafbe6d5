package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;

/**
 * Posted to the clip screen's UI thread while its audio decodes: shows the decoded fraction (0 to
 * 1) on the screen's edit progress dialog, if it is there.
 */
public final class ProgressUpdater implements Runnable {
    public final AudioClipActivity activity;
    public final double progress;
    public final int type;

    public ProgressUpdater(AudioClipActivity activity, double progress, int type) {
        this.activity = activity;
        this.progress = progress;
        this.type = type;
    }

    @Override
    public void run() {
        EditProgressDialog dialog = activity.editDialog;
        if (dialog != null) {
            dialog.setProgress((int) (progress * 100));
        }
    }
}
