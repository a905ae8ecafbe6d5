// Stand-in for the Honor ad SDK (not served): ThirdAdExt, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.agg.bean;

public class ThirdAdExt {
    public ThirdAdExt() {
    }
    public boolean isInValid() {
        return false;
    }
    public java.lang.String getThirdPlatformId() {
        return null;
    }
}
