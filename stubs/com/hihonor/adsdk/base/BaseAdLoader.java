// Stand-in for the Honor ad SDK (not served): BaseAdLoader, only the members its callers use: the base of the interstitial and
// reward loaders (slot, media listener, the first usable ad of an answer). The stand-in never gets an answer (no ad server), so
// onResult never runs; video pre-caching, load tracking and load reports do nothing.
package com.hihonor.adsdk.base;

import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;

import java.util.ArrayList;
import java.util.List;

public class BaseAdLoader<T> {
    public AdSlot adSlot;
    public T loadListener;
    public BaseAdLoader() {
    }
    public BaseAdInfo selectFirstAdInfo(List<BaseAdInfo> p0, BaseAdInfoResp p1) {
        if (p0 != null) {
            for (BaseAdInfo info : p0) {
                if (info != null) {
                    return info;
                }
            }
        }
        return null;
    }
    public void preCacheVideo(java.lang.String p0) {
    }
    public void onAdInfosLoaded(BaseAdInfoResp p0, ArrayList<java.lang.String> p1, ArrayList<java.lang.Integer> p2, ArrayList<java.lang.Boolean> p3) {
    }
    public void finishLoad() {
    }
    public void reportLoadResult(BaseAdInfoResp p0) {
    }
    public void onResult(int errorCode, java.lang.String msg, BaseAdInfoResp resp) {
    }
    public boolean isSupportPreCache() {
        return false;
    }
    public int getSlotType() {
        return 0;
    }
    public int getLoadType() {
        return 0;
    }
    public int getAdCount() {
        return 1;
    }
}
