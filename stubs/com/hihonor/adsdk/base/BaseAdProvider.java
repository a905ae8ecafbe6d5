// Stand-in for the Honor ad SDK (not served): BaseAdProvider, only the members its callers use: decides whether it serves an ad
// unit and creates its loader.
package com.hihonor.adsdk.base;

public class BaseAdProvider<T> {
    public BaseAdProvider() {
    }
    public boolean isSupported(com.hihonor.adsdk.base.net.resp.AdUnitInfo p0, int p1) {
        return false;
    }
    public com.hihonor.adsdk.base.api.AdLoader<T> createLoader(com.hihonor.adsdk.base.net.resp.AdUnitInfo p0, com.hihonor.adsdk.base.api.AdLoadCallback<T> p1) {
        return null;
    }
}
