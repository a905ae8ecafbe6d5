// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.o;

public class b {
    public b() {
    }
    public static void a(com.hihonor.adsdk.common.video.o.b p0, android.media.MediaPlayer p1) {
    }
}
