// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.c;

public class b {
    public b() {
    }
    public static void c(com.hihonor.hm.remoteconfigcore.net.FailureInfo p0) {
    }
    public static void a(int p0, java.util.List p1) {
    }
    public static void d() {
    }
    public static java.lang.Object b() {
        return null;
    }
}
