// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public class b {
    public b() {
    }
    public static void a(com.hihonor.adsdk.base.init.b p0, android.content.Context p1) {
    }
}
