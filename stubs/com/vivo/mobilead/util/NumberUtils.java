// Stand-in for the vivo ad SDK's number helper (not served): double comparison within a small tolerance.
package com.vivo.mobilead.util;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static boolean isEqual(double a, double b) {
        return a == b || Math.abs(a - b) < 1e-6;
    }
}
