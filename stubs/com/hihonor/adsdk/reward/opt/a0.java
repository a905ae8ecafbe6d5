// Stand-in for the Honor ad SDK (not served): a0, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward.opt;

public class a0 {
    public a0() {
    }
    public static void e(android.content.Context p0, java.lang.String p1) {
    }
}
