// Replacement for the audio-editor UI kit's export callback (not served): tells a host app how an
// export ended.
package com.huawei.hms.audioeditor.ui.api;

public interface AudioExportCallBack {
    void onAudioExportSuccess(AudioInfo audioInfo);

    void onAudioExportFailed(int errorCode);
}
