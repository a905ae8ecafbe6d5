package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;

public final class PrivacyStatementClick implements ClickListener {

    public final PrivacyActivity activity;
    public PrivacyStatementClick(PrivacyActivity privacyActivity) {
        activity = privacyActivity;
    }

    /**
     * Opens the privacy statement page in the in-app web view, with the held activity as context.
     */
    @Override
    public void onClick() {
        WebviewActivity.start(activity, "http://apps.vendor.example/Lpds304/statement/index?id=15");
    }

}
