// Stand-in for the Honor ad SDK (not served): AdViewTracker, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public class AdViewTracker {
    public AdViewTracker() {
    }
    public void bindAd(com.hihonor.adsdk.base.api.BaseAdImpl p0) {
    }
    public void setViewWidth(java.lang.Object p0) {
    }
    public void setViewHeight(java.lang.Object p0) {
    }
    public void onClick(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, int p5, java.lang.Object p6, boolean p7) {
    }
    public void onExpose(java.lang.Object p0, java.lang.Object p1) {
    }
}
