// Replacement for the audio-editor SDK's waveform progress callback (not served).
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

public interface IWaveFormCallback {
    void onProgress(int progress);
}
