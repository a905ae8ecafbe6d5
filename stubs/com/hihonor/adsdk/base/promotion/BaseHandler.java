// Stand-in for the Honor ad SDK (not served): BaseHandler, only the members its callers use: the promotion handler of a kind the stand-in can't open (no market, quick-app or mini-program host here); a start reports failure.
package com.hihonor.adsdk.base.promotion;

public class BaseHandler extends com.hihonor.adsdk.base.handler.BaseStartHandler {
    public BaseHandler() {
    }
    public BaseHandler(com.hihonor.adsdk.base.api.BaseAd p0) {
        super(p0);
    }
    public android.os.Bundle getIntentBundle() {
        return null;
    }
    public int getType() {
        return 0;
    }
    public java.lang.String getName() {
        return "BaseHandler";
    }
    public boolean shouldCheckInstalled() {
        return false;
    }
    @Override
    public void startInternal(com.hihonor.adsdk.base.promotion.trial.Callback p0) {
        notifyFailure(false, getType(), 0, "promotion target not available", p0);
    }
}
