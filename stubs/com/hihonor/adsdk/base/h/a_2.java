// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.h;

public class a_2 {
    public a_2() {
    }
    public static void a(java.lang.String p0, com.hihonor.adsdk.base.net.resp.AdUnitInfo.ThirdAdUnitInfo p1, int p2, java.lang.String p3) {
    }
}
