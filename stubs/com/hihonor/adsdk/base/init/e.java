// Stand-in for the Honor ad SDK (not served): e, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public class e {
    public e() {
    }
    public static void a(com.hihonor.adsdk.base.init.e p0, android.content.Context p1) {
    }
}
