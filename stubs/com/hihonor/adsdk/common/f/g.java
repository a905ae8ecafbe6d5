// Stand-in for the Honor ad SDK (not served): g, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.f;

public interface g {
    void hnadsa(java.lang.Object p0);
    int hnadsa(com.hihonor.adsdk.base.api.BaseAd p0);
    void accept(java.lang.Object p0);
    java.lang.Object apply(java.lang.Object p0);
    void dismissDialog();
    void dismissAll();
}
