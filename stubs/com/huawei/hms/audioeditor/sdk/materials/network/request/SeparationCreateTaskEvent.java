// Replacement for the audio-editor SDK's separation task request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class SeparationCreateTaskEvent {
    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
