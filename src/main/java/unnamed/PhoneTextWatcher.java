package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.widget.CallKeyBoradView;

/**
 * Watches a phone number field. On the login screen 11 digits make the number valid (the get-code
 * button turns green; fewer digits grey it out and disable login) and the clear icon shows while
 * there is text. On the dial keyboard the delete key shows while there is text.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final Object target;

    public PhoneTextWatcher(LoginActivity activity) {
        this.target = activity;
    }

    public PhoneTextWatcher(CallKeyBoradView keyboardView) {
        this.target = keyboardView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int length = editable.length();
        if (target instanceof CallKeyBoradView) {
            ((CallKeyBoradView) target).deleteButton.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        LoginActivity activity = (LoginActivity) target;
        activity.clearPhoneView.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        activity.phoneValid = length >= 11;
        activity.getCodeButton.setTextColor(ContextCompat.getColor(activity,
                activity.phoneValid ? R.color.color_bg_3ADBBA : R.color.color_font_C1C1C1));
        if (!activity.phoneValid) {
            activity.loginButton.setEnabled(false);
        }
    }
}
