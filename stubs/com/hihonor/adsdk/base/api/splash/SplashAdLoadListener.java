// Stand-in for the Honor ad SDK (not served): the result of a splash ad load.
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onLoadSuccess(SplashExpressAd ad);

    void onFailed(String code, String message);
}
