/*
 * Receives reward-video load events from the ad SDK and forwards them to a RewardVideoAd callback.
 * Load errors report failure, and only the cached event that carries an ad leads to display.
 * Showing needs an Activity, so any other context reports failure instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class CsjRewardVideoListener implements TTAdNative.RewardVideoAdListener {

    public final RewardVideoAd callback;
    public final Context context;

    public CsjRewardVideoListener(RewardVideoAd callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("libs_ad", "csj.onError,code=" + code + ",msg=" + message);
        callback.notifyFailed();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Log.e("libs_ad", "csj.onRewardVideoAdLoad");
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        Log.e("libs_ad", "csj.onRewardVideoCached");
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            callback.notifyLoaded(ad);
            // The interaction listener is attached before showing, so display and reward events
            // reach the same callback.
            ad.setRewardAdInteractionListener(new RewardVideoAdListener(callback));
            ad.showRewardVideoAd(act);
        } else {
            callback.notifyFailed();
        }
    }
}
