// Stand-in for the Honor analytics/config SDK (not served): i3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class i3 {
    public i3() {
    }
    public static void e() {
    }
    public static void f(com.hihonor.hianalytics.hnha.i3 p0) {
    }
    public static void a(com.hihonor.hianalytics.hnha.i3 p0) {
    }
}
