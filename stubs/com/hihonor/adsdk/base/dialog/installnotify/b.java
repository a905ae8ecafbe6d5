// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.dialog.installnotify;

public class b {
    public b() {
    }
    public static void a(com.hihonor.adsdk.base.dialog.installnotify.b p0, android.content.res.Configuration p1) {
    }
    public static interface d {
        void hnadsa(int code, long value, int extra);
    }
}
