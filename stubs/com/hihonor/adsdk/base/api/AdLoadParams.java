// Stand-in for the Honor ad SDK (not served): AdLoadParams, only the members its callers use: what a loader is asked for (ad type
// and count; the defaults are one ad of type 0).
package com.hihonor.adsdk.base.api;

public class AdLoadParams<T> {
    private int adType;
    private int adCount = 1;
    public AdLoadParams() {
    }
    public int getAdType() {
        return adType;
    }
    public int getAdCount() {
        return adCount;
    }
}
