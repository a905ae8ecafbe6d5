// Stand-in for the Honor ad SDK (not served): ReportBuilder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.monitor.util;

public class ReportBuilder {
    public ReportBuilder() {
    }
    public static com.hihonor.adsdk.base.track.monitor.event.v1.ReportContext create() {
        return null;
    }
}
