// Stand-in for the Honor ad SDK (not served): BaseTrackAdapter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.track.adapter;

public class BaseTrackAdapter {
    public BaseTrackAdapter() {
    }
    public java.util.List merge(java.util.List p0) {
        return null;
    }
    public void onReportFailOverLimit(java.util.List p0) {
    }
    public int getAdapterType() {
        return 0;
    }
    public com.hihonor.hianalytics.process.HiAnalyticsInstance getTag() {
        return null;
    }
}
