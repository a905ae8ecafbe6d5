package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.UserCenterActivity;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.SwitchButton;

/**
 * The personalised-recommendation switch of the user centre: the choice is stored under
 * "ad_recommend" and handed to the ad SDKs (Huawei: non-personalised when off; Pangle:
 * personal_ads_type "1" on, "0" off).
 */
public final class RecommendSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final UserCenterActivity activity;

    public RecommendSwitchListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        SPUtils.put("ad_recommend", isChecked);
        UserCenterActivity.updateHuaweiAdPersonalization(activity, isChecked);
        UserCenterActivity.updatePangleAdPersonalization(activity, isChecked ? "1" : "0");
    }
}
