// Stand-in for the Honor ad SDK (not served): BaseStartHandler, only the members its callers use: a promotion handler whose start runs startInternal when it has an ad; results are logged.
package com.hihonor.adsdk.base.handler;

import com.hihonor.adsdk.common.log.Logger;

public class BaseStartHandler extends com.hihonor.adsdk.base.promotion.PromotionHandler {
    public BaseStartHandler() {
    }
    public BaseStartHandler(com.hihonor.adsdk.base.api.BaseAd p0) {
        super(p0);
    }
    public boolean hasBaseAd() {
        return baseAd != null;
    }
    public int getType() {
        return 0;
    }
    @Override
    public java.lang.String getName() {
        return "BaseStartHandler";
    }
    @Override
    public void start() {
        if (!isDefault()) {
            handleNotDefault();
        }
        startInternal(null);
    }
    public void startInternal(com.hihonor.adsdk.base.promotion.trial.Callback p0) {
    }
    public boolean isDefault() {
        return true;
    }
    public void handleNotDefault() {
    }
    public void notifyFailure(boolean p0, int p1, int p2, java.lang.String p3, com.hihonor.adsdk.base.promotion.trial.Callback p4) {
        Logger.info(getName(), "start failed, code " + p1 + ": " + p3);
    }
    public void notifyResult(boolean p0, int p1, int p2, java.lang.String p3, com.hihonor.adsdk.base.promotion.trial.Callback p4) {
        Logger.info(getName(), "start result " + p0 + ", code " + p1 + ": " + p3);
    }
}
