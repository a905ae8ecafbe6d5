// Replacement for the audio-editor UI kit's exported-audio result (not served): the file written.
package com.huawei.hms.audioeditor.ui.api;

public class AudioInfo {
    private final String audioPath;

    public AudioInfo(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }
}
