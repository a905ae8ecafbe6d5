/*
 * On click, dismisses the given progress dialog first and then calls its cancel callback, if one
 * is set.
 */
package unnamed;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final ProgressDialog dialog;

    public DialogCancelListener( ProgressDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ProgressDialog progressDialog = this.dialog;
        progressDialog.dismiss();
        UploadCancelListener callback = progressDialog.callback;
        if (callback != null) {
            callback.onCancel();
        }

    }
}
