// Stand-in for the Honor analytics/config SDK (not served): AnalyticsCloudConfigReceiver, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.receiver;

public class AnalyticsCloudConfigReceiver {
    public AnalyticsCloudConfigReceiver() {
    }
    public static void a(android.content.Context p0, android.content.Intent p1) {
    }
}
