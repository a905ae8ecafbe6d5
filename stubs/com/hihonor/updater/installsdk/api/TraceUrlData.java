// Stand-in for an Honor device SDK (not served): TraceUrlData, only the members its callers use; it does no work of its own.
package com.hihonor.updater.installsdk.api;

public class TraceUrlData {
    public TraceUrlData() {
    }
    public static class ReportUrl {
        public ReportUrl() {
        }
        public ReportUrl(java.lang.String p0) {
        }
    }
}
