/*
 * Dialog click listener whose mode, fixed at construction, picks which static
 * DownloadFailedActivity handler receives the activity, the dialog and the clicked button index.
 * Mode 0 goes to c0.
 */
package unnamed;

import android.content.DialogInterface;

import com.allenliu.versionchecklib.v2.ui.DownloadFailedActivity;

public final class DownloadFailedClickListener implements DialogInterface.OnClickListener {
    public final DownloadFailedActivity activity;
    public final int mode;

    public DownloadFailedClickListener(DownloadFailedActivity downloadFailedActivity, int i) {
        this.mode = i;
        this.activity = downloadFailedActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        DownloadFailedActivity downloadFailedActivity = this.activity;
        switch (mode) {
            case 0:
                DownloadFailedActivity.c0(downloadFailedActivity, dialogInterface, i);
                return;
            // Any mode other than 0, including negatives, reaches a0.
            default:
                DownloadFailedActivity.a0(downloadFailedActivity, dialogInterface, i);
                return;
        }
    }
}
