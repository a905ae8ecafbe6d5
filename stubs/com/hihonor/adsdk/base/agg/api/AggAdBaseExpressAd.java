// Stand-in for the Honor ad SDK (not served): AggAdBaseExpressAd, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdBaseExpressAd {
    public AggAdBaseExpressAd() {
    }
    public com.hihonor.adsdk.base.agg.api.AggAdClickParam getClickParam() {
        return null;
    }
    public com.hihonor.adsdk.base.agg.api.AggAdExposeParam getExposeParam() {
        return null;
    }
    public com.hihonor.adsdk.base.agg.api.AggAdSkipParam getSkipParam() {
        return null;
    }
    public java.util.List getThirdExpressAds() {
        return null;
    }
}
