// Stand-in for the Honor ad SDK (not served): PlatformCallback, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.aggadapter;

public class PlatformCallback {
    public PlatformCallback() {
    }
    public void onPlatformAppId(java.lang.String p0, java.lang.Object p1) {
    }
}
