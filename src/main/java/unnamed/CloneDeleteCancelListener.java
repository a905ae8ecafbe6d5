package unnamed;

import android.view.View;

/** Cancel of the voice-clone delete dialog: closes it without deleting. */
public final class CloneDeleteCancelListener implements View.OnClickListener {
    public final CloneDeleteDialog dialog;

    public CloneDeleteCancelListener(CloneDeleteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
