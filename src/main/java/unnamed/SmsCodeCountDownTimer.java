/*
 * Sixty-second countdown for an SMS code button, ticking once per second. Each tick disables the
 * text view and shows the remaining seconds in one of two colors chosen at construction. onFinish
 * shows the resend text and enables the view again. A null text view makes both callbacks do
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;

public final class SmsCodeCountDownTimer extends CountDownTimer {
    public final TextView textView;
    public final Context context;
    public final boolean useWhiteText;

    public SmsCodeCountDownTimer(Context context, TextView textView) {
        // 60000 ms in total, in 1000 ms steps.
        super(60*1000, 1000);
        this.textView = textView;
        this.context = context;
        this.useWhiteText = false;
    }

    /**
     * The extra argument only selects the white text color; its value is ignored.
     */
    public SmsCodeCountDownTimer(Context context, TextView textView, int variant) {
        super(60*1000, 1000);
        this.textView = textView;
        this.context = context;
        this.useWhiteText = true;
    }

    @Override
    public void onFinish() {
        if (textView == null) return;
        textView.setText(context.getString(R.string.login_get_code_resend));
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) return;
        textView.setEnabled(false);
        // Seconds are rounded down by integer division, so a tick with 59500 ms left shows 59.
        textView.setText(context.getString(R.string.login_get_code_start,String.valueOf(millisUntilFinished / 1000)));
        if (useWhiteText) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_font_B8BABF));
        }
    }
}
