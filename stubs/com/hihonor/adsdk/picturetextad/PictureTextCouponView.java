// Stand-in for the Honor ad SDK (not served): PictureTextCouponView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.picturetextad;

public class PictureTextCouponView extends android.widget.FrameLayout {
    public PictureTextCouponView(android.content.Context p0) {
        super(p0);
    }
    public void setVisibility(int p0) {
    }
    public void setBaseAd(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
    public void setOnClickListener(java.lang.Object p0) {
    }
}
