// Stand-in for the Honor ad SDK (not served): s, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.q;

public class s {
    public s() {
    }
    public static void a() {
    }
}
