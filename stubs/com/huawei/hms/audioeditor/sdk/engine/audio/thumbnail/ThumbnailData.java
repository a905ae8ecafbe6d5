// Replacement for the audio-editor SDK's waveform source state (not served): the decoded WAV's
// layout, peak level, checksum and how far it has been read.
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

public class ThumbnailData {
    public String filePath;
    public String checkSum;
    public int maxVolume;
    public int channelCount;
    public int blockAlign;
    public long decodeSpaceTime;
    public boolean isSuccess;
    public long lastParsedPosition;
}
