// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.n.i.e;

public class b {
    public b() {
    }
    public static java.lang.Object b(com.google.android.exoplayer2.upstream.RawResourceDataSource p0) {
        return null;
    }
    public static void d(com.hihonor.adsdk.common.video.n.i.e.b p0, java.lang.String p1, long p2, long p3, long p4) {
    }
    public static boolean a(java.lang.String p0) {
        return false;
    }
}
