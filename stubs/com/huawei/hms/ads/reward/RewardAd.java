// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        handler.post(() -> listener.onRewardAdFailedToLoad(AdParam.ErrorCode.NO_AD));
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there never is one, so nothing shows. */
    public void show(Activity activity, RewardAdStatusListener listener) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
