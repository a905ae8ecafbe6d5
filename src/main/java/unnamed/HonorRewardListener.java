/*
 * Turns the reward ad's status callbacks into calls on HonorRewardAd, tracking in its rewarded
 * flag whether the user earned the reward. A reward calls finishReward(true) at once, and closing
 * the ad calls finishReward again with the flag. When both events fire, finishReward therefore
 * runs twice.
 */
package unnamed;

import android.util.Log;

import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardItem;

public final class HonorRewardListener implements RewardExpressAd.RewardAdStatusListener {
    public final HonorRewardAd controller;

    public HonorRewardListener(HonorRewardAd rewardAdCallback) {
        this.controller = rewardAdCallback;
    }

    @Override // com.hihonor.adsdk.base.api.reward.RewardExpressAd.RewardAdStatusListener
    public final void onRewardAdClosed(boolean z) {
        Log.e("libs_ad", "honor.onRewardAdClosed");
        this.controller.finishReward(this.controller.rewarded);
    }

    @Override // com.hihonor.adsdk.base.api.reward.RewardExpressAd.RewardAdStatusListener
    public final void onRewardAdOpened() {
        Log.e("libs_ad", "honor.onRewardAdOpened");
    }

    @Override // com.hihonor.adsdk.base.api.reward.RewardExpressAd.RewardAdStatusListener
    public final void onRewarded(RewardItem rewardItem) {
        Log.e("libs_ad", "honor.onRewarded");
        this.controller.rewarded = true;
        this.controller.finishReward(true);
    }

    @Override // com.hihonor.adsdk.base.api.reward.RewardExpressAd.RewardAdStatusListener
    public final void onVideoError(int i) {
        Log.e("libs_ad", "honor.onVideoError,codeId=" + i);
        HonorRewardAd rewardAdCallback = this.controller;
        // A video error only clears the flag and does not call finishReward; a later close then
        // reports false.
        rewardAdCallback.rewarded = false;
    }
}
