/*
 * Dismisses the ChangeClarityDialog it was built with when the bound view is clicked, one listener
 * per dialog.
 */
package unnamed;

import android.view.View;

import com.xiao.nicevideoplayer.ChangeClarityDialog;

public final class ClarityDialogClickListener implements View.OnClickListener {
    public final ChangeClarityDialog dialog;

    public ClarityDialogClickListener(ChangeClarityDialog changeClarityDialog) {
        this.dialog = changeClarityDialog;
    }

    @Override
    public void onClick(View view) {
        int i = ChangeClarityDialog.checkedIndex;

        ChangeClarityDialog changeClarityDialog = this.dialog;
        changeClarityDialog.dismiss();
    }
}
