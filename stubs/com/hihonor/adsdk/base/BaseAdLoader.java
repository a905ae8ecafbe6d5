// Stand-in for the Honor ad SDK (not served): BaseAdLoader, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base;

public class BaseAdLoader<T> {
    public boolean adSlot;
    public boolean loadListener;
    public BaseAdLoader() {
    }
    public com.hihonor.adsdk.base.bean.BaseAdInfo selectFirstAdInfo(java.util.List p0, com.hihonor.adsdk.base.bean.BaseAdInfoResp p1) {
        return null;
    }
    public void preCacheVideo(java.lang.Object p0) {
    }
    public void onAdInfosLoaded(com.hihonor.adsdk.base.bean.BaseAdInfoResp p0, java.util.ArrayList p1, java.util.ArrayList p2, java.util.ArrayList p3) {
    }
    public void finishLoad() {
    }
    public void reportLoadResult(com.hihonor.adsdk.base.bean.BaseAdInfoResp p0) {
    }
}
