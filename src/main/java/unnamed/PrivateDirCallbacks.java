/*
 * Forwards custom keypad presses to the password field on the private-folder screen.
 */
package unnamed;

import com.briretra.audiorecord.databinding.ActivityPrivateDirBinding;
import com.briretra.audiorecord.widget.PayEditText;

import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;

public final class PrivateDirCallbacks implements KeyboardClickListener, InputFinishedListener {
    public final PrivateDirActivity activity;

    public PrivateDirCallbacks(PrivateDirActivity privateDirActivity) {
        this.activity = privateDirActivity;
    }

    /** Digits go into the password boxes, "<<" takes the last one back. */
    @Override
    public void onKeyClick(String key) {
        PayEditText input = ((ActivityPrivateDirBinding) activity.getBinding()).mPwdInputLayout.mPwdEditText;
        if ("<<".equals(key)) {
            input.remove();
        } else if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
            input.add(key);
        }
    }
}
