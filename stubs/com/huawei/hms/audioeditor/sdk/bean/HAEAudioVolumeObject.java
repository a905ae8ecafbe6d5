// Replacement for the audio-editor SDK's waveform point (not served): a level at a time (ms) and
// the file's peak level.
package com.huawei.hms.audioeditor.sdk.bean;

public class HAEAudioVolumeObject {
    private long time;
    private float volume;
    private float maxValue;

    public HAEAudioVolumeObject(long time, float volume, float maxValue) {
        this.time = time;
        this.volume = volume;
        this.maxValue = maxValue;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getVolume() {
        return volume;
    }

    public float getMaxValue() {
        return maxValue;
    }
}
