// Stand-in for the Honor analytics/config SDK (not served): b3, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.hnha;

public class b3 {
    public b3() {
    }
    public static java.lang.Object d(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object m(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object h(java.lang.Throwable p0) {
        return null;
    }
    public static java.lang.Object l(java.lang.Exception p0) {
        return null;
    }
    public static java.lang.Object k(org.json.JSONException p0) {
        return null;
    }
    public static java.lang.Object j(int p0, com.hihonor.hianalytics.hnha.o0 p1) {
        return null;
    }
    public static java.lang.Object i(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static java.lang.Object f(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public static java.lang.Object e(int p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
}
