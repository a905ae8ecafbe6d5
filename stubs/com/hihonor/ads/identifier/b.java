// Stand-in for an Honor device SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.ads.identifier;

public class b {
    public b() {
    }
    public static void a(com.hihonor.ads.identifier.b p0, android.os.IBinder p1) {
    }
}
