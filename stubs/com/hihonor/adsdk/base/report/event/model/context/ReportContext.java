// Stand-in for the Honor ad SDK (not served): ReportContext, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model.context;

public class ReportContext {
    public ReportContext() {
    }
}
