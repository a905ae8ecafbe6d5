// Replacement for the audio-editor SDK's saved timeline (not served): its length (ms) and lanes.
package com.huawei.hms.audioeditor.sdk.store.file.bean.project;

public class HAEDataTimeLine {
    private long duration;
    private java.util.List<HAEDataLane> lanes;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public java.util.List<HAEDataLane> getLanes() {
        return lanes;
    }

    public void setLanes(java.util.List<HAEDataLane> lanes) {
        this.lanes = lanes;
    }
}
