// Stand-in for the Honor ad SDK (not served): ReportContext, only the members its callers use: the same report context as the analytics one, under the name the config request uses.
package com.hihonor.adsdk.base.track.report.event.context;

public class ReportContext extends com.hihonor.adsdk.base.report.analytics.event.context.ReportContext {
    public ReportContext() {
    }
}
