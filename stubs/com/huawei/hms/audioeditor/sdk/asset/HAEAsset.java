// Replacement for the audio-editor SDK's timeline asset (not served): a piece of a source file placed
// on a lane. startTime/endTime are its place on the timeline (ms); trimIn/trimOut are the parts cut
// from the source's start and end; originLength is the source's length.
package com.huawei.hms.audioeditor.sdk.asset;

import java.util.UUID;

public abstract class HAEAsset {
    public enum HAEAssetType {
        AUDIO
    }

    protected String uuid = UUID.randomUUID().toString();
    protected String path;
    protected long startTime;
    protected long endTime;
    protected long trimIn;
    protected long trimOut;
    protected long originLength;
    protected int laneIndex = -1;
    protected int index = -1;

    public abstract HAEAssetType getType();

    public abstract HAEAsset copy();

    protected void copyTo(HAEAsset target) {
        target.path = path;
        target.startTime = startTime;
        target.endTime = endTime;
        target.trimIn = trimIn;
        target.trimOut = trimOut;
        target.originLength = originLength;
        target.laneIndex = laneIndex;
        target.index = index;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public long getOriginLength() {
        return originLength;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public int getIndex() {
        return index;
    }

    public void updateLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public void updateIndex(int index) {
        this.index = index;
    }

    /** Shifts the asset along the timeline by delta ms. */
    public void movePosition(long delta) {
        startTime += delta;
        endTime += delta;
    }
}
