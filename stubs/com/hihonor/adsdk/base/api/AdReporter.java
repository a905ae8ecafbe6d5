// Stand-in for the Honor ad SDK (not served): AdReporter, the one reporter of reward and trial events, only
// the members its callers use; no report server is reached here, so reports go nowhere.
package com.hihonor.adsdk.base.api;

public class AdReporter {
    public AdReporter() {
    }
    private static final AdReporter INSTANCE = new AdReporter();

    public static AdReporter getInstance() {
        return INSTANCE;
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
