// Stand-in for the Honor ad SDK (not served): MediaData, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.request;

public class MediaData {
    public MediaData() {
    }
    public void setAggSdkPlatform(java.util.List p0) {
    }
    public void setCpPackageName(java.lang.Object p0) {
    }
}
