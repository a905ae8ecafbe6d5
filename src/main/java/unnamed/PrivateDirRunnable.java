/*
 * Wraps one UI action on the private-directory screen as a Runnable, so it can be posted and run
 * later. The mode given at construction picks the action.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.databinding.ActivityPrivateDirBinding;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;

public final class PrivateDirRunnable implements Runnable {

    /**
     * Any value other than 0 or 1 takes the default branch.
     */
    public final int mode;

    public final PrivateDirActivity activity;

    public PrivateDirRunnable(PrivateDirActivity act, int mode){
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public void run() {
        // Mode 0 shows page 1 and mode 1 shows page 0. Any other mode closes the dialog and hides
        // the password input, uncovering the opened list.
        switch (mode){
            case 0:
                String[] keyboardKeys = PrivateDirActivity.keyboardKeys;
                ((ActivityPrivateDirBinding) activity.getBinding()).content.viewPager.setCurrentItem(1);
                break;
            case 1:
                keyboardKeys = PrivateDirActivity.keyboardKeys;
                ((ActivityPrivateDirBinding) activity.getBinding()).content.viewPager.setCurrentItem(0);
                break;
            default:
                keyboardKeys = PrivateDirActivity.keyboardKeys;
                // The dialog is dismissed before the password layout is hidden.
                activity.dismissDialog();
                ((ActivityPrivateDirBinding) activity.getBinding()).mPwdInputLayout.rootLayout.setVisibility(View.GONE);
                break;
        }
    }

}
