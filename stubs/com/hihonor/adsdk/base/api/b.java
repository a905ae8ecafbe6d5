// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class b {
    public b() {
    }
    public static int b(com.hihonor.adsdk.base.bean.BaseAdInfo p0, com.hihonor.adsdk.base.bean.BaseAdInfo p1) {
        return 0;
    }
}
