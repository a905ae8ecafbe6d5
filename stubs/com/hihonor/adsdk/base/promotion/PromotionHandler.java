// Stand-in for the Honor ad SDK (not served): PromotionHandler, only the members its callers use: the base of the promotion (jump) handlers, keeping the ad and the play scene.
package com.hihonor.adsdk.base.promotion;

public class PromotionHandler {
    public com.hihonor.adsdk.base.api.BaseAd baseAd;
    public int scene;
    public PromotionHandler() {
    }
    public PromotionHandler(com.hihonor.adsdk.base.api.BaseAd p0) {
        this.baseAd = p0;
    }
    public void setScene(int p0) {
        this.scene = p0;
    }
    public void start() {
    }
    public java.lang.String getName() {
        return "PromotionHandler";
    }
    public void onProgressUpdate(long p0) {
    }
    public void onTimeUpdate(long p0) {
    }
    public void setBaseAd(com.hihonor.adsdk.base.api.BaseAd p0) {
        this.baseAd = p0;
    }
}
