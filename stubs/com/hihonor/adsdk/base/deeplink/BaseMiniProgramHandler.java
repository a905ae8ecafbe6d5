// Stand-in for the Honor ad SDK (not served): BaseMiniProgramHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.deeplink;

public class BaseMiniProgramHandler {
    public com.hihonor.adsdk.base.api.BaseAd baseAd;
    public BaseMiniProgramHandler() {
    }
    public BaseMiniProgramHandler(com.hihonor.adsdk.base.api.BaseAd p0) {
        this.baseAd = p0;
    }
    public boolean hasBaseAd() {
        return baseAd != null;
    }
    public java.lang.String getHandlerName() {
        return null;
    }
    public int getHandlerType() {
        return 0;
    }
    public int getLaunchMode() {
        return 0;
    }
    public com.tencent.mm.opensdk.modelbase.BaseReq createRequest() {
        return null;
    }
}
