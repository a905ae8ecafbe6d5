// Stand-in for the Honor ad SDK (not served): InterstitialExpressAdImpl, only the members its callers use: an interstitial ad
// from its ad info; the stand-in has no interstitial page, so showing it tells the listener the impression failed.
package com.hihonor.adsdk.interstitial;

import com.hihonor.adsdk.base.api.BaseExpressAdImpl;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.widget.base.BaseAdView;

public class InterstitialExpressAdImpl extends BaseExpressAdImpl implements InterstitialExpressAd {
    public InterstitialExpressAdImpl(BaseAdView baseAdView, BaseAdInfo baseAdInfo) {
        super(baseAdView, baseAdInfo);
    }
    @Override
    public void show(android.app.Activity activity) {
        if (adListener != null) {
            adListener.onAdImpressionFailed(1003, "interstitial page not available");
        }
    }
}
