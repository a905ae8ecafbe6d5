// Stand-in for the Honor ad SDK (not served): ActionAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.action;

public class ActionAdView extends android.widget.FrameLayout {
    public ActionAdView(android.content.Context p0) {
        super(p0);
    }
    public void release() {
    }
    public void setVisibility(int p0) {
    }
    public void bindAd(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
    public static void c(com.hihonor.adsdk.base.action.ActionAdView p0) {
    }
    public static void a(com.hihonor.adsdk.common.f.d0 p0) {
    }
    public static void d(com.hihonor.adsdk.base.action.c p0) {
    }
    public static boolean isSupportActionType(java.lang.Object p0) {
        return false;
    }
    public void setActionEventListener(java.lang.Object p0) {
    }
}
