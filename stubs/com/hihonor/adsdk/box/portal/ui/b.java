// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.box.portal.ui;

public class b {
    public b() {
    }
    public static void a(com.hihonor.adsdk.box.portal.ui.b p0, com.hihonor.adsdk.base.api.BaseAd p1) {
    }
}
