// Stand-in for the Honor ad SDK (not served): ThirdPlatformContext, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.adapter;

public class ThirdPlatformContext {
    public ThirdPlatformContext() {
    }
    public void getPlatformInfo() {
    }
    public com.hihonor.adsdk.base.api.request.RequestDispatcher getRequestDispatcher() {
        return null;
    }
    public java.lang.Object getToken(java.lang.Object p0, int p1, com.hihonor.adsdk.base.agg.api.AggAdLoadParam p2) {
        return null;
    }
}
