/*
 * Watches the phone field of a PhoneBindDialog and restyles its get-code button. At 11 or more
 * characters, the button gets the selected background and white text, and isRequestingCode becomes
 * true. Shorter text restores the plain style and clears the flag.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;

public final class PhoneInputWatcher implements TextWatcher {
    public final PhoneBindDialog holder;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public PhoneInputWatcher(PhoneBindDialog phoneBindDialog) {
        this.holder = phoneBindDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Counts characters, not digits, so any 11 characters enable the button; e.g. deleting one
        // of 11 disables it again.
        int length = editable.toString().length();
        PhoneBindDialog phoneBindDialog = this.holder;
        Activity activity = phoneBindDialog.activity;
        if (length >= 11) {
            phoneBindDialog.isRequestingCode = true;
            phoneBindDialog.getCodeButton.setBackgroundResource(R.drawable.shape_login_getcode_bg_sel);
            phoneBindDialog.getCodeButton.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
            return;
        }
        phoneBindDialog.isRequestingCode = false;
        phoneBindDialog.getCodeButton.setBackgroundResource(R.drawable.shape_login_getcode_bg);
        phoneBindDialog.getCodeButton.setTextColor(ContextCompat.getColor(activity, R.color.color_font_666));
    }
}
