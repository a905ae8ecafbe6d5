// Stand-in for the Honor analytics/config SDK (not served): HiAnalyticsConfig, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.process;

public class HiAnalyticsConfig {
    public HiAnalyticsConfig() {
    }
    public static class Builder {
        public Builder() {
        }
        public com.hihonor.hianalytics.process.HiAnalyticsConfig.Builder setCollectURL(java.lang.String p0) {
            return null;
        }
        public com.hihonor.hm.common.report.collectURL build() {
            return null;
        }
    }
}
