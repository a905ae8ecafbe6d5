// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.player;

public class b {
    public b() {
    }
    public static void f(com.hihonor.adsdk.base.player.b p0, boolean p1) {
    }
}
