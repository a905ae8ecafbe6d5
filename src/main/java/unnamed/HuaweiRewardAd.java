package unnamed;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;

/**
 * Huawei reward video of a reward sequence: it is shown as soon as it loads (1001), a failure
 * moves on to the next platform (1002), and its end reports whether it was watched (1003).
 */
public final class HuaweiRewardAd extends PlatformAdLoader {
    /** Set once the viewer earned the reward; reported again when the ad closes. */
    public boolean rewarded;

    @Override
    public void load(Context context) {
        if (context == null) {
            return;
        }
        rewarded = false;
        RewardAd rewardAd = new RewardAd(context, adId);
        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadCallback(context, this, rewardAd));
    }
}
