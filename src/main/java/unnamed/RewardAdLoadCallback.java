/*
 * Handles the load result of one reward ad. When the ad loads, it shows the ad on the Activity it
 * was loaded for. Every failure path, including a Context that is not an Activity or an Activity
 * that is finishing, ends in the callback's notifyFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;

public final class RewardAdLoadCallback extends RewardAdLoadListener {

    public final Context context;
    public final HuaweiRewardAd callback;
    public final RewardAd rewardAd;

    public RewardAdLoadCallback(Context context, HuaweiRewardAd callback, RewardAd rewardAd) {
        super();
        this.context   = context;
        this.callback  = callback;
        this.rewardAd = rewardAd;
    }

    /**
     * The platform's error code is logged before the failure is reported.
     */
    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        Log.e("libs_ad", "hw.onRewardAdFailedToLoad,code:" + errorCode);
        this.callback.notifyFailed();
    }

    @Override
    public void onRewardedLoaded() {
        Log.e("libs_ad", "hw.onRewardedLoaded");
        // Showing needs a live Activity, so a plain Context is reported as a failure.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                this.callback.notifyFailed();
                return;
            }
            // notifyLoaded is reported before show, and show runs only if the ad reports loaded, so
            // onLoaded can come with no ad shown.
            callback.notifyLoaded(rewardAd);
            if (rewardAd.isLoaded()) {
                rewardAd.show((Activity) context,
                    new RewardShowListener(callback));
            }
        } else {
            this.callback.notifyFailed();
        }
    }
}
