// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.download.marketdownload;

public class b {
    public b() {
    }
    public static java.lang.Object b(com.hihonor.adsdk.base.download.marketdownload.b p0, com.hihonor.adsdk.base.download.g p1) {
        return null;
    }
    public static void c(com.hihonor.adsdk.base.download.marketdownload.b p0, java.util.List p1) {
    }
    public static void e(com.hihonor.adsdk.base.download.marketdownload.b p0, java.util.List p1) {
    }
}
