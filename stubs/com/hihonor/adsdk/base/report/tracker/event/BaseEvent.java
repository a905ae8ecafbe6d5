// Stand-in for the Honor ad SDK (not served): BaseEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.tracker.event;

public class BaseEvent {
    public BaseEvent() {
    }
    public static class ReportContext {
        public ReportContext() {
        }
        public void setKey(java.lang.String p0) {
        }
    }
}
