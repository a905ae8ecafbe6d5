/*
 * Listens to a rewarded video ad and logs every event under "libs_ad". Close and reward arrival
 * end the reward flow through the host, and a video error reports failure.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoAd host;

    public RewardVideoAdListener(RewardVideoAd host) {
        this.host = host;
    }

    @Override
    public void onAdShow() {
        Log.e("libs_ad", "csj.onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.e("libs_ad", "csj.onAdVideoBarClick");
    }

    @Override
    public void onAdClose() {
        Log.e("libs_ad", "csj.onAdClose");
        // Reports the host's loaded value, which onRewardArrived will have set if it ran before
        // the close.
        host.finishReward(host.loaded);
    }

    @Override
    public void onVideoComplete() {
        Log.e("libs_ad", "csj.onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.e("libs_ad", "csj.onVideoError");
        host.notifyFailed();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Log.e("libs_ad", "csj.onRewardVerify");
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Log.e("libs_ad", "csj.onRewardArrived");
        // The validity is saved on the host so that a later onAdClose reports the same result.
        host.loaded = isRewardValid;
        host.finishReward(host.loaded);
    }

    @Override
    public void onSkippedVideo() {
        Log.e("libs_ad", "csj.onSkippedVideo");
    }
}
