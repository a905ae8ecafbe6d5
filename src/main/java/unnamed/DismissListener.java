/*
 * Routes a dialog's dismiss event to one of three hosts, chosen by a type code given at
 * construction, by casting the stored target to that host's class. The caller must pair each code
 * with a target of the matching class, or the cast throws ClassCastException when the dialog is
 * dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.hihonor.adsdk.base.dialog.DateFlowTipActivity;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.pelberix.change.FmodPlayer;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int type = this.type;
        Object host = this.target;
        // Codes 1 and default both stop the fragment's player before dismissing its dialog; any
        // code other than 0 or 1 is treated as the second fragment class.
        switch (type) {
            case 0:
                DateFlowTipActivity.c((DateFlowTipActivity) host, dialogInterface);
                return;
            case 1:
                EditVoiceFragment editVoiceFragment = (EditVoiceFragment) host;
                FmodPlayer fmodPlayer = editVoiceFragment.player;
                // The player field can be null, so stopping is skipped and the dialog is still
                // dismissed.
                if (fmodPlayer != null) {
                    fmodPlayer.stopTask();
                }
                editVoiceFragment.dismissDialog();
                return;
            default:
                FmodChangeFragment fmodChangeFragment = (FmodChangeFragment) host;
                FmodPlayer changePlayer = fmodChangeFragment.player;
                if (changePlayer != null) {
                    changePlayer.stopTask();
                }
                fmodChangeFragment.dismissDialog();
                return;
        }
    }
}
