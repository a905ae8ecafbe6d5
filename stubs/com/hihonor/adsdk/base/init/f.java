// Stand-in for the Honor ad SDK (not served): f, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public class f {
    public f() {
    }
    public static void a() {
    }
    public static java.lang.Object b() {
        return null;
    }
}
