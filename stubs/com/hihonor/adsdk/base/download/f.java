// Stand-in for the Honor ad SDK (not served): f, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.download;

public class f {
    public f() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.download.f p0, int p1, java.lang.String p2, boolean p3, java.lang.String p4) {
        return null;
    }
    public static void a(com.hihonor.adsdk.base.download.f p0, java.lang.String p1, java.lang.String p2) {
    }
}
