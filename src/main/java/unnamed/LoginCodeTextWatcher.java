/*
 * Watches the code field of PhoneBindDialog and restyles the dialog's submit button after each
 * edit. The before and during callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;

public final class LoginCodeTextWatcher implements TextWatcher {
    public final PhoneBindDialog host;

    public LoginCodeTextWatcher(PhoneBindDialog host) {
        this.host = host;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Activity activity = this.host.activity;
        // The button is highlighted only when at least four characters are entered and the host's
        // isRequestingCode flag is set. For example, three digits, or four digits with the flag
        // cleared, give the plain background with the 666 font colour.
        if (editable.toString().length() < 4 || !this.host.isRequestingCode) {
            this.host.submitButton.setBackgroundResource(R.drawable.shape_login_getcode_bg);
            this.host.submitButton.setTextColor(ContextCompat.getColor(activity, R.color.color_font_666));
            return;
        }
        this.host.submitButton.setBackgroundResource(R.drawable.shape_login_getcode_bg_sel);
        this.host.submitButton.setTextColor(ContextCompat.getColor(activity, R.color.color_white));
    }
}
