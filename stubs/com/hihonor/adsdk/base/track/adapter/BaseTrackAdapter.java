// Stand-in for the Honor ad SDK (not served): BaseTrackAdapter, only the members its callers use: the base of the track adapters
// (merging stored tracks into reports).
package com.hihonor.adsdk.base.track.adapter;

import com.hihonor.adsdk.base.dp.entity.AdTrack;

public class BaseTrackAdapter {
    public BaseTrackAdapter() {
    }
    public java.util.List<AdTrack> merge(java.util.List<AdTrack> p0) {
        return p0;
    }
    public void onReportFailOverLimit(java.util.List<AdTrack> p0) {
    }
    public int getAdapterType() {
        return 0;
    }
    public java.lang.String getTag() {
        return "BaseTrackAdapter";
    }
}
