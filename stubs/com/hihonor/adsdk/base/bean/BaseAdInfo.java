// Stand-in for the Honor ad SDK (not served): BaseAdInfo, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class BaseAdInfo {
    public BaseAdInfo() {
    }
    public com.hihonor.adsdk.base.agg.bean.ThirdAdExt getThirdAdExt() {
        return null;
    }
    public boolean isThridAggAd() {
        return false;
    }
    public boolean isValidAggResult() {
        return false;
    }
    public java.lang.String getAdUnitId() {
        return null;
    }
    public void setAggAdResultWrap(com.hihonor.adsdk.base.agg.bean.AggAdResultWrap p0) {
    }
    public com.hihonor.adsdk.base.agg.bean.AggAdResultWrap getAggAdResultWrap() {
        return null;
    }
    public java.lang.String getAdRequestId() {
        return null;
    }
    public java.lang.String getAdId() {
        return null;
    }
    public int getMediaBidMode() {
        return 0;
    }
    public boolean isAutoOpen() {
        return false;
    }
    public com.hihonor.adsdk.base.bean.TrackUrl getTrackUrl() {
        return null;
    }
}
