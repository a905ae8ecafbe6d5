// Stand-in for an Honor device SDK (not served): ErrorLogger, only the members its callers use; it does no work of its own.
package com.hihonor.ads.identifier;

public class ErrorLogger {
    public ErrorLogger() {
    }
    public static void logError(java.lang.String p0, java.lang.String p1, java.lang.Throwable p2) {
    }
    public static void logException(java.lang.Exception p0, java.lang.StringBuilder p1, java.lang.String p2) {
    }
}
