// Stand-in for the Honor ad SDK (not served): PictureTextCouponView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.picturetextad;

public class PictureTextCouponView {
    public PictureTextCouponView() {
    }
    public void setVisibility(int p0) {
    }
    public void setBaseAd(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
    public void setOnClickListener(java.lang.Object p0) {
    }
}
