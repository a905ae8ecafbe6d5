// Stand-in for the Honor analytics/config SDK (not served): m3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class m3 {
    public m3() {
    }
    public static void c(java.util.LinkedList p0) {
    }
    public static void d(com.hihonor.hianalytics.hnha.m3 p0) {
    }
    public static void a(com.hihonor.hianalytics.hnha.m3 p0, java.util.LinkedList p1) {
    }
    public static void e(com.hihonor.hianalytics.hnha.m3 p0, java.util.LinkedList p1) {
    }
    public static void f(com.hihonor.hianalytics.hnha.m3 p0, java.util.LinkedList p1) {
    }
    public static void b(com.hihonor.hianalytics.hnha.m3 p0, java.util.LinkedList p1) {
    }
}
