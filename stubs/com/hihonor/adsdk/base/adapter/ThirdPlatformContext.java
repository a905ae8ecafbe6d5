// Stand-in for the Honor ad SDK (not served): ThirdPlatformContext, only the members its callers use: a third-party ad platform as
// the aggregation sees it (no third-party SDK is linked here: no token, no version).
package com.hihonor.adsdk.base.adapter;

public class ThirdPlatformContext {
    public ThirdPlatformContext() {
    }
    public java.lang.String getPlatformInfo() {
        return null;
    }
    public com.hihonor.adsdk.base.api.request.RequestDispatcher getRequestDispatcher() {
        return null;
    }
    public java.lang.String getToken(java.lang.String p0, int p1, com.hihonor.adsdk.base.agg.api.AggAdLoadParam p2) {
        return null;
    }
}
