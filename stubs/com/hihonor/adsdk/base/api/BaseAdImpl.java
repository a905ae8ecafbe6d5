// Stand-in for the Honor ad SDK (not served): BaseAdImpl, the ad built from a served BaseAdInfo; it keeps
// the info and the list position, cached flag and win price that copies take over.
package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.TrackUrl;

public class BaseAdImpl extends BaseAd {
    private final BaseAdInfo baseAdInfo;
    private java.lang.Object itemPosition;
    private java.lang.Object cachedData;
    private java.lang.Object winPrice;

    public BaseAdImpl() {
        this(null);
    }
    public BaseAdImpl(BaseAdInfo baseAdInfo) {
        this.baseAdInfo = baseAdInfo;
    }
    public BaseAdInfo getBaseAdInfo() {
        return baseAdInfo;
    }
    @Override
    public TrackUrl getTrackUrl() {
        return baseAdInfo == null ? null : baseAdInfo.getTrackUrl();
    }
    @Override
    public java.lang.String getAdUnitId() {
        return baseAdInfo == null ? null : baseAdInfo.getAdUnitId();
    }
    @Override
    public java.lang.String getAdId() {
        return baseAdInfo == null ? null : baseAdInfo.getAdId();
    }
    @Override
    public java.lang.Object getItemPosition() {
        return itemPosition;
    }
    public void setItemPosition(java.lang.Object itemPosition) {
        this.itemPosition = itemPosition;
    }
    @Override
    public java.lang.Object isCachedData() {
        return cachedData;
    }
    public void setCachedData(java.lang.Object cachedData) {
        this.cachedData = cachedData;
    }
    @Override
    public java.lang.Object getWinPrice() {
        return winPrice;
    }
    public void setWinPrice(java.lang.Object winPrice) {
        this.winPrice = winPrice;
    }
}
