// Stand-in for the Honor ad SDK (not served): k, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.d;

public class k {
    public k() {
    }
    public static void a() {
    }
}
