// Stand-in for the Honor ad SDK (not served): AggAdResult, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.bean;

public class AggAdResult {
    public AggAdResult() {
    }
    public com.hihonor.adsdk.base.agg.api.AggAdBaseExpressAd getAggAdBaseExpressAd() {
        return null;
    }
    public boolean isValid() {
        return false;
    }
    public java.util.List getThirdExpressAds() {
        return null;
    }
    public java.util.List getAdInfoResult(java.lang.Class p0) {
        return null;
    }
}
