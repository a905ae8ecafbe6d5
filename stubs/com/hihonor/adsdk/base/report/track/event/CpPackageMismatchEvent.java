// Stand-in for the Honor ad SDK (not served): CpPackageMismatchEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.track.event;

public class CpPackageMismatchEvent {
    public CpPackageMismatchEvent() {
    }
    public CpPackageMismatchEvent(java.lang.Object p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) {
    }
    public void report() {
    }
}
