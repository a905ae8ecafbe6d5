// Stand-in for the audio-editor SDK's native real-time pitch shifter (its native library can't be
// had here): audio passes through unchanged; file jobs change pitch through ffmpeg instead.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class PitchShift {
    public byte[] process(byte[] data, float pitch) {
        return data;
    }

    public void release() {
    }
}
