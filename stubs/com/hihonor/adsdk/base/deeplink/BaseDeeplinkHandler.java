// Stand-in for the Honor ad SDK (not served): BaseDeeplinkHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.deeplink;

public class BaseDeeplinkHandler {
    public com.hihonor.adsdk.base.api.BaseAd baseAd;
    public BaseDeeplinkHandler() {
    }
    public BaseDeeplinkHandler(com.hihonor.adsdk.base.api.BaseAd p0) {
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
    public java.lang.String getPackageName() {
        return null;
    }
}
