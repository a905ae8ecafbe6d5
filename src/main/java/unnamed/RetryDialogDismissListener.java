/*
 * Click listener that dismisses the given retry dialog when its view is clicked.
 */
package unnamed;

import android.view.View;

public final class RetryDialogDismissListener implements View.OnClickListener {

    public final RetryDialog dialog;

    public RetryDialogDismissListener(RetryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
