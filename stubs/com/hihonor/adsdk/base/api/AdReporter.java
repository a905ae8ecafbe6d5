// Stand-in for the Honor ad SDK (not served): AdReporter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class AdReporter {
    public AdReporter() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
    public static boolean isSupported(java.lang.String p0, int p1) {
        return false;
    }
    public java.lang.Object reportReward(java.lang.String p0, int p1) {
        return null;
    }
    public java.lang.Object onDetailFinish() {
        return null;
    }
    public void report(java.lang.String p0, int p1) {
    }
    public void reportClickReward(com.hihonor.adsdk.base.api.BaseAd p0) {
    }
}
