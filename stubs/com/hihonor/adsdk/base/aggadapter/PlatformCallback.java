// Stand-in for the Honor ad SDK (not served): PlatformCallback, only the members its callers use; the platform context registered for a platform id, told its app id.
package com.hihonor.adsdk.base.aggadapter;

public class PlatformCallback extends com.hihonor.adsdk.base.adapter.ThirdPlatformContext {
    public PlatformCallback() {
    }
    public void onPlatformAppId(java.lang.String p0, java.lang.Object p1) {
    }
}
