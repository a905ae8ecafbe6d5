// Stand-in for the Honor ad SDK (not served): BaseExpressAdImpl, only the members its callers use: an ad built from its ad info;
// it keeps the info and the media's listener and has no view of its own.
package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.widget.base.BaseAdView;

public class BaseExpressAdImpl implements BaseExpressAd {
    protected final BaseAdView baseAdView;
    protected final BaseAdInfo baseAdInfo;
    protected AdListener adListener;

    public BaseExpressAdImpl() {
        this(null, null);
    }
    public BaseExpressAdImpl(BaseAdView p0, BaseAdInfo p1) {
        this.baseAdView = p0;
        this.baseAdInfo = p1;
    }
    @Override
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }
    @Override
    public java.lang.String getAppVersion() {
        return null;
    }
    @Override
    public android.view.View getExpressAdView() {
        return baseAdView;
    }
    @Override
    public java.lang.String getRequestId() {
        return baseAdInfo == null ? null : baseAdInfo.getAdRequestId();
    }
    @Override
    public void release() {
        adListener = null;
    }
}
