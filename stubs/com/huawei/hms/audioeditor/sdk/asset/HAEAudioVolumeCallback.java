// Replacement for the audio-editor SDK's waveform result callback (not served).
package com.huawei.hms.audioeditor.sdk.asset;

public interface HAEAudioVolumeCallback {
    void onAudioEnd();

    void onAudioFail(int errorCode, String errorMessage);
}
