/*
 * Dialog button listener that forwards the click to one of two static UIActivity methods chosen by
 * type. Type 0 goes to W and any other value goes to Y; each receives the activity, the dialog and
 * the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.allenliu.versionchecklib.v2.ui.UIActivity;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int type;
    public final UIActivity activity;
    public DialogClickListener(UIActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        UIActivity activity = this.activity;
        switch (type) {
            case 0:
                UIActivity.W(activity, dialog, which);
                break;
            default:
                UIActivity.Y(activity, dialog, which);
                break;
        }
    }
}
