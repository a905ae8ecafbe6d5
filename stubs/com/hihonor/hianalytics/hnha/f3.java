// Stand-in for the Honor analytics/config SDK (not served): f3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class f3 {
    public f3() {
    }
    public static java.lang.Object l(java.util.HashMap p0) {
        return null;
    }
    public static java.lang.Object j(com.hihonor.hianalytics.hnha.f3 p0, long p1) {
        return null;
    }
    public static java.lang.Object m(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object g(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object f(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object k(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object n(java.lang.Exception p0) {
        return null;
    }
    public static java.lang.Object i(org.json.JSONException p0) {
        return null;
    }
}
