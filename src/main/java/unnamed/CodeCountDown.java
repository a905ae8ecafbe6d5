package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.briretra.audiorecord.R;

/**
 * The SMS code button's 60 s wait after a code was sent: the button shows the seconds left and
 * stays disabled until the end, then offers to send again.
 */
public final class CodeCountDown extends CountDownTimer {
    public final Context context;
    public final TextView button;

    public CodeCountDown(Context context, TextView button) {
        super(60000L, 1000L);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button == null) return;
        button.setEnabled(false);
        button.setText(context.getString(R.string.login_get_code_start, String.valueOf(millisUntilFinished / 1000L)));
    }

    @Override
    public void onFinish() {
        if (button == null) return;
        button.setEnabled(true);
        button.setText(context.getString(R.string.login_get_code_resend));
    }
}
