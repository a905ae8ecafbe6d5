package unnamed;

import android.util.Log;

import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

/** Events of a shown Huawei reward video, reported to its loader like the Honor one's. */
public final class RewardShowListener extends RewardAdStatusListener {
    public final HuaweiRewardAd controller;

    public RewardShowListener(HuaweiRewardAd controller) {
        this.controller = controller;
    }

    @Override
    public void onRewardAdClosed() {
        Log.e("libs_ad", "hw.onRewardAdClosed");
        controller.finishReward(controller.rewarded);
    }

    @Override
    public void onRewardAdFailedToShow(int errorCode) {
        Log.e("libs_ad", "hw.onRewardAdFailedToShow,code=" + errorCode);
        controller.rewarded = false;
    }

    @Override
    public void onRewardAdOpened() {
        Log.e("libs_ad", "hw.onRewardAdOpened");
    }

    @Override
    public void onRewarded(Reward reward) {
        Log.e("libs_ad", "hw.onRewarded");
        controller.rewarded = true;
        controller.finishReward(true);
    }
}
