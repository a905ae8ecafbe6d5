// Stand-in for the Honor ad SDK (not served): MediaData, only the members its callers use: the media part of a request.
package com.hihonor.adsdk.base.net.request;

public class MediaData {
    private java.util.List aggSdkPlatform;
    private java.lang.String cpPackageName;
    public MediaData() {
    }
    public void setAggSdkPlatform(java.util.List p0) {
        this.aggSdkPlatform = p0;
    }
    public void setCpPackageName(java.lang.String p0) {
        this.cpPackageName = p0;
    }
}
