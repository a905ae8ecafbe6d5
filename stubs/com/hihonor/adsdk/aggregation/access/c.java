// Stand-in for the Honor ad SDK (not served): c, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.aggregation.access;

public class c {
    public c() {
    }
    public static void e(com.hihonor.adsdk.aggregation.access.c p0, int p1, java.lang.String p2, com.hihonor.adsdk.base.bean.BaseAdInfoResp p3) {
    }
}
