package unnamed;

import android.view.View;

/** "Record again" of the too-short recording dialog: closes it so a new take can start. */
public final class CloneRetryListener implements View.OnClickListener {
    public final CloneRecordToastDialog dialog;

    public CloneRetryListener(CloneRecordToastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
