// Stand-in for the Honor ad SDK (not served): RewardExpressAdImpl, only the members its callers use: a reward ad from its ad info
// and the slot's reward; the stand-in has no reward player, so showing it reports a video error (no reward).
package com.hihonor.adsdk.reward;

import com.hihonor.adsdk.base.api.BaseExpressAdImpl;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.widget.base.BaseAdView;

public class RewardExpressAdImpl extends BaseExpressAdImpl implements RewardExpressAd {
    private final double rewardAmount;
    private final java.lang.String rewardName;

    public RewardExpressAdImpl(BaseAdView baseAdView, BaseAdInfo baseAdInfo, double rewardAmount, java.lang.String rewardName) {
        super(baseAdView, baseAdInfo);
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }
    @Override
    public void show(android.app.Activity activity, RewardAdStatusListener listener) {
        if (listener != null) {
            listener.onVideoError(1003);
        }
    }
}
