// Stand-in for the Honor ad SDK (not served): TrialGameEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model;

public class TrialGameEvent {
    public TrialGameEvent() {
    }
    public TrialGameEvent(java.lang.Object p0, int p1, com.hihonor.adsdk.base.report.event.model.param.ReportContext p2) {
    }
    public com.hihonor.adsdk.base.report.event.model.TrialGameEvent addParam(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public void report() {
    }
}
