// Stand-in for the Honor analytics/config SDK (not served): j3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class j3 {
    public j3() {
    }
    public java.lang.Object e() {
        return null;
    }
    public void b() {
    }
    public static void a(com.hihonor.hianalytics.hnha.j3 p0) {
    }
}
