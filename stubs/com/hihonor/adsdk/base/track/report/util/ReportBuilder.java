// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.report.util;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static java.lang.Object getSessionId() {
        return null;
    }
}
