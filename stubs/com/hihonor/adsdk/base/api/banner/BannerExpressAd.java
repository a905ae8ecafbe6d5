// Stand-in for the Honor ad SDK (not served): BannerExpressAd, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api.banner;

public interface BannerExpressAd {
    default void refresh() {
    }
    default void setBaseAdInfo(com.hihonor.adsdk.base.bean.BaseAdInfo p0) {
    }
    default void setHeight(int p0) {
    }
    default void setIntervalTime(long p0) {
    }
    default void setWidth(int p0) {
    }
}
