// Stand-in for the Honor ad SDK (not served): AdSrc, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class AdSrc {
    public AdSrc() {
    }
    public java.lang.String getAdSrcLogo() {
        return null;
    }
    public java.lang.String getAdSrcText() {
        return null;
    }
}
