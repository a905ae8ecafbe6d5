/*
 * Bridges Honor reward-ad load results to HonorRewardAd. Failures are logged and reported through
 * notifyFailed; a loaded ad is shown at once with an HonorRewardListener, and then notifyLoaded is
 * called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;

public final class RewardAdLoadAdapter implements RewardAdLoadListener {
    public final Context context;
    public final HonorRewardAd listener;

    public RewardAdLoadAdapter(HonorRewardAd listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onFailed(String errCode, String errMsg) {
        HonorRewardAd listener = this.listener;
        Log.e("libs_ad", "lzr-honor.adTypeId=" + listener.adId + ",onAdFailed=========code=" + errCode + ",errorMsg=" + errMsg);
        listener.notifyFailed();
    }

    @Override
    public final void onLoadSuccess(RewardExpressAd rewardExpressAd) {
        Log.e("libs_ad", "lzr-honor.onAdLoaded");
        HonorRewardAd listener = this.listener;
        Context context = this.context;
        // Showing needs a live Activity, so a non-Activity context or a finishing Activity is
        // reported as a failure. A null ad is neither shown nor reported.
        if (!(context instanceof Activity)) {
            listener.notifyFailed();
        } else if (((Activity) context).isFinishing()) {
            listener.notifyFailed();
        } else {
            if (rewardExpressAd != null) {
                rewardExpressAd.show((Activity) context, new HonorRewardListener(listener));
                listener.notifyLoaded(rewardExpressAd);
            }
        }
    }
}
