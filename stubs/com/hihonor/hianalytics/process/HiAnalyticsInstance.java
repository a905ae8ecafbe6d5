// Stand-in for the Honor analytics/config SDK (not served): HiAnalyticsInstance, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.process;

public class HiAnalyticsInstance {
    public HiAnalyticsInstance() {
    }
    public void setAppid(java.lang.String p0) {
    }
    public void onStreamEvent(int p0, java.lang.String p1, java.util.LinkedHashMap p2) {
    }
    public static class Builder {
        public Builder() {
        }
        public Builder(android.content.Context p0) {
        }
        public void setOperConf(com.hihonor.hianalytics.process.HiAnalyticsConfig p0) {
        }
    }
}
