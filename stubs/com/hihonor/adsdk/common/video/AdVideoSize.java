// Stand-in for the Honor ad SDK (not served): AdVideoSize, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video;

public class AdVideoSize {
    public AdVideoSize() {
    }
    public AdVideoSize(int p0, int p1) {
    }
    public java.lang.Object getWidth() {
        return null;
    }
    public java.lang.Object getHeight() {
        return null;
    }
}
