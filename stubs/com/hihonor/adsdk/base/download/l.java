// Stand-in for the Honor ad SDK (not served): l, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.download;

public class l {
    public l() {
    }
    public static void a(com.hihonor.adsdk.base.download.n p0, int p1, java.util.List p2) {
    }
    public static com.google.android.exoplayer2.upstream.DataSource b(com.hihonor.adsdk.base.download.l p0, com.hihonor.updater.installsdk.api.DIInfo p1, com.hihonor.updater.installsdk.api.AppStatusInfo p2) {
        return null;
    }
}
