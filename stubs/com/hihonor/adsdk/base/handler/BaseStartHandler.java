// Stand-in for the Honor ad SDK (not served): BaseStartHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.handler;

public class BaseStartHandler {
    public java.lang.Object baseAd;
    public BaseStartHandler() {
    }
    public BaseStartHandler(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
    public boolean hasBaseAd() {
        return false;
    }
    public int getType() {
        return 0;
    }
    public java.lang.String getName() {
        return null;
    }
    public void startInternal(com.hihonor.adsdk.base.promotion.trial.Callback p0) {
    }
    public boolean isDefault() {
        return false;
    }
    public void handleNotDefault() {
    }
    public void notifyFailure(boolean p0, int p1, int p2, java.lang.String p3, com.hihonor.adsdk.base.promotion.trial.Callback p4) {
    }
    public void notifyResult(boolean p0, int p1, int p2, int p3, com.hihonor.adsdk.base.promotion.trial.Callback p4) {
    }
}
