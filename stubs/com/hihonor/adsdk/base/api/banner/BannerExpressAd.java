// Stand-in for the Honor ad SDK (not served): BannerExpressAd, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api.banner;

public interface BannerExpressAd {
    void refresh();
    void setBaseAdInfo(com.hihonor.adsdk.base.bean.BaseAdInfo p0);
    void setHeight(int p0);
    void setIntervalTime(long p0);
    void setWidth(int p0);
}
