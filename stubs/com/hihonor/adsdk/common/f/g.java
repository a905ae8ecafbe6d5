// Stand-in for the Honor ad SDK (not served): g, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.f;

public interface g {
    default void hnadsa(java.lang.Object p0) {
    }
    default int hnadsa(com.hihonor.adsdk.base.api.BaseAd p0) {
        return 0;
    }
    default void accept(java.lang.Object p0) {
    }
    default java.lang.Object apply(java.lang.Object p0) {
        return null;
    }
    default void dismissDialog() {
    }
    default void dismissAll() {
    }
}
