// Replacement for the audio-editor SDK's waveform request (not served): the time range (ms), the
// spacing of the points and whether the result is cached.
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

public class ThumbnailCodecConfig {
    private long startTime;
    private long endTime;
    private long spaceTimeMs;
    private boolean saveToCache;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSpaceTimeMs() {
        return spaceTimeMs;
    }

    public void setSpaceTimeMs(long spaceTimeMs) {
        this.spaceTimeMs = spaceTimeMs;
    }

    public boolean isSaveToCache() {
        return saveToCache;
    }

    public void setSaveToCache(boolean saveToCache) {
        this.saveToCache = saveToCache;
    }

    /** The range and spacing under the keys the waveform reader takes. */
    public java.util.HashMap<String, Object> changeDataToMap() {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("space_time", spaceTimeMs);
        return map;
    }
}
