// Stand-in for the Honor ad SDK (not served): DetectResult, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.detect;

public class DetectResult {
    public DetectResult() {
    }
    public DetectResult(boolean p0, java.lang.String p1, java.lang.String p2, int p3, long p4) {
    }
    public static com.hihonor.adsdk.base.detect.DetectResult defaultResult() {
        return new DetectResult(false, "", "", -1, 0L);
    }
}
