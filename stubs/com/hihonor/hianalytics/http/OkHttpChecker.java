// Stand-in for the Honor analytics/config SDK (not served): OkHttpChecker, whether OkHttp is on the class path.
package com.hihonor.hianalytics.http;

public final class OkHttpChecker {
    private OkHttpChecker() {
    }

    public static boolean isAvailable() {
        try {
            Class.forName("okhttp3.OkHttpClient");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
