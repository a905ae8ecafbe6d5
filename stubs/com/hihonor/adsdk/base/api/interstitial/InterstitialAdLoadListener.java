// Stand-in for the Honor ad SDK (not served): the result of a interstitial ad load.
package com.hihonor.adsdk.base.api.interstitial;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialExpressAd ad);

    void onFailed(String code, String message);
}
