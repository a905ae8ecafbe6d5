// Stand-in for the Honor ad SDK (not served): BaseHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.promotion;

public class BaseHandler {
    public BaseHandler() {
    }
    public BaseHandler(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
    public android.os.Bundle getIntentBundle() {
        return null;
    }
    public int getType() {
        return 0;
    }
    public java.lang.String getName() {
        return null;
    }
    public boolean shouldCheckInstalled() {
        return false;
    }
}
