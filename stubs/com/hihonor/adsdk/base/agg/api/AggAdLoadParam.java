// Stand-in for the Honor ad SDK (not served): AggAdLoadParam, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.api;

public class AggAdLoadParam {
    public AggAdLoadParam() {
    }
    public void setThirdPlatformId(java.lang.String p0) {
    }
    public void setAdCount(int p0) {
    }
    public void setHeight(java.lang.Object p0) {
    }
    public void setWidth(java.lang.Object p0) {
    }
    public void setLoadType(java.lang.Object p0) {
    }
    public void setOrientation(java.lang.Object p0) {
    }
    public void setBackgroundColor(java.lang.Object p0) {
    }
    public void setPreCacheVideo(java.lang.Object p0) {
    }
    public void setRewardAmount(java.lang.Object p0) {
    }
    public void setRewardName(java.lang.Object p0) {
    }
    public void setTimeOutMillis(java.lang.Object p0) {
    }
    public void setRenderType(java.lang.Object p0) {
    }
    public void setAdContext(java.lang.Object p0) {
    }
}
