// Stand-in for the Honor ad SDK (not served): c, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.n.i.e;

public class c {
    public c() {
    }
    public static boolean b(java.lang.String p0) {
        return false;
    }
}
