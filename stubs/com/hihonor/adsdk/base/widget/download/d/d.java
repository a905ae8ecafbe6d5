// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.download.d;

public class d {
    public d() {
    }
    public static void a(com.hihonor.adsdk.base.widget.download.d.d p0) {
    }
}
