// Stand-in for the Honor ad SDK (not served): BaseAdLoadImpl, only the members its callers use: the base of the loaders a provider
// creates (slot, request settings, answer and failure hooks). The stand-in has no ad server, so no answer ever arrives.
package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.bean.LoadConfig;
import com.hihonor.adsdk.common.log.Logger;

public class BaseAdLoadImpl<T> implements AdLoader<T> {
    public AdSlot adSlot;
    public java.lang.Object requestTag;
    private final AdLoadParams<T> params;

    public BaseAdLoadImpl() {
        this(null);
    }
    public BaseAdLoadImpl(AdLoadParams<T> params) {
        this.params = params;
    }
    public int getAdType() {
        return params == null ? 0 : params.getAdType();
    }
    public int getAdCount() {
        return params == null ? 1 : params.getAdCount();
    }
    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }
    public LoadConfig.Builder newRequestBuilder() {
        return new LoadConfig.Builder();
    }
    public void onAdLoaded(int code, java.lang.String msg, BaseAdInfoResp response) {
        afterAdLoaded();
    }
    public void afterAdLoaded() {
    }
    public void onLoadFailed(java.lang.String p0, java.lang.String p1, boolean p2) {
        Logger.info("BaseAdLoadImpl", "load failed " + p0 + ": " + p1);
    }
}
