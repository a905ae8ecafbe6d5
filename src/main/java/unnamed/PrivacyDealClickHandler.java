package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;

/**
 * The agreement words of the privacy dialog: a tap ticks or unticks the agreement, as the screen's
 * own agreement line does, on the screen and in the dialog.
 */
public final class PrivacyDealClickHandler implements ClickListener {
    public final PrivacyDialog dialog;

    public PrivacyDealClickHandler(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        UserAgreementClick listener = dialog.listener;
        if (listener == null) {
            return;
        }
        PrivacyActivity activity = listener.activity;
        activity.dealAgreed = !activity.dealAgreed;
        int icon = activity.dealAgreed ? R.drawable.icon_pay_sel : R.drawable.icon_pay_nor;
        activity.dealIcon.setImageResource(icon);
        if (dialog.privacyDealIcon != null) {
            dialog.privacyDealIcon.setImageResource(icon);
        }
    }
}
