/*
 * Wraps ad data as a banner express ad by passing an optional view and the required ad info up to
 * the BaseExpressAdImpl constructor.
 */
package com.hihonor.adsdk.banner.api;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.api.BaseExpressAdImpl;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.widget.base.BaseAdView;

public class BannerSelfExpressAdImpl extends BaseExpressAdImpl implements BannerExpressAd {
    private static final String LOG_TAG = "BannerExpressAdImpl";

    /**
     * Builds the ad without a view by chaining to the two-argument constructor with a null view.
     */
    public BannerSelfExpressAdImpl(BaseAdInfo baseAdInfo) {
        this(null, baseAdInfo);
    }

    /**
     * The view may be null, as the one-argument constructor shows, while the ad info is marked
     * non-null.
     */
    public BannerSelfExpressAdImpl(BaseAdView baseAdView, @NonNull BaseAdInfo baseAdInfo) {
        super(baseAdView, baseAdInfo);
    }

    @Override // com.hihonor.adsdk.base.api.banner.BannerExpressAd
    public void refresh() {
    }

    @Override // com.hihonor.adsdk.base.api.banner.BannerExpressAd
    public void setBaseAdInfo(BaseAdInfo baseAdInfo) {
    }

    @Override // com.hihonor.adsdk.base.api.banner.BannerExpressAd
    public void setHeight(int height) {
    }

    @Override // com.hihonor.adsdk.base.api.banner.BannerExpressAd
    public void setIntervalTime(long intervalTime) {
    }

    @Override // com.hihonor.adsdk.base.api.banner.BannerExpressAd
    public void setWidth(int width) {
    }
}
