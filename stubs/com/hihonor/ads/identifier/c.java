// Stand-in for an Honor device SDK (not served): c, only the members its callers use; it does no work of its own.
package com.hihonor.ads.identifier;

public class c {
    public c() {
    }
    public static void f(java.lang.Exception p0, java.lang.StringBuilder p1, java.lang.String p2) {
    }
}
