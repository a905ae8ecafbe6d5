package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.PrivacyActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;

public final class UserAgreementClick implements ClickListener {

    public final PrivacyActivity activity;
    public UserAgreementClick(PrivacyActivity privacyActivity) {
        activity = privacyActivity;
    }

    /**
     * Opens the user agreement page (statement id 15) in the in-app web view, with the held activity as context.
     */
    @Override
    public void onClick() {
        WebviewActivity.start(activity, "http://apps.vendor.example/Lpds304/statement/index?id=15");
    }

}
