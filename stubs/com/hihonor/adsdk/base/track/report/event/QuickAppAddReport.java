// Stand-in for the Honor ad SDK (not served): QuickAppAddReport, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.report.event;

public class QuickAppAddReport {
    public QuickAppAddReport() {
    }
    public QuickAppAddReport(int p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, int p4, java.lang.String p5) {
    }
    public void send() {
    }
}
