// Stand-in for the Honor ad SDK (not served): the result of a reward ad load.
package com.hihonor.adsdk.base.api.reward;

public interface RewardAdLoadListener {
    void onLoadSuccess(RewardExpressAd ad);

    void onFailed(String code, String message);
}
