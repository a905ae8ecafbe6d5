// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward.opt;

public class d {
    public d() {
    }
    public static void c(android.widget.TextView p0, java.lang.String p1) {
    }
}
