// Stand-in for the Honor ad SDK (not served): a rewarded video ad and the events of its playback.
package com.hihonor.adsdk.base.api.reward;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public interface RewardExpressAd extends BaseExpressAd {
    void show(Activity activity, RewardAdStatusListener listener);

    interface RewardAdStatusListener {
        void onRewardAdOpened();

        void onRewardAdClosed(boolean rewarded);

        void onRewarded(RewardItem item);

        void onVideoError(int code);
    }
}
