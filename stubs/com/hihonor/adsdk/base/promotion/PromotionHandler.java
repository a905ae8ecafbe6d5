// Stand-in for the Honor ad SDK (not served): PromotionHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.promotion;

public class PromotionHandler {
    public PromotionHandler() {
    }
    public void setScene(int p0) {
    }
    public void start() {
    }
    public java.lang.Object getName() {
        return null;
    }
    public void onProgressUpdate(long p0) {
    }
    public void onTimeUpdate(long p0) {
    }
    public void setBaseAd(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
}
