// Stand-in for the Honor analytics/config SDK (not served): SecretKeyUtil, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.util;

public class SecretKeyUtil {
    public SecretKeyUtil() {
    }
    public static java.lang.String calculateSignature(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5) {
        return "";
    }
    public static java.lang.String generateRandomString() {
        return null;
    }
}
