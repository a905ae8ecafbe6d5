// Stand-in for the Honor ad SDK (not served): ResultRecorder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.record;

public class ResultRecorder {
    public ResultRecorder() {
    }
    public static void recordResult(com.hihonor.adsdk.base.api.BaseAd p0, int p1, java.lang.String p2, java.lang.String p3) {
    }
}
