// Replacement for the audio-editor SDK's instrument separation task request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class CreateInstrumentSeparationTaskEvent {
    private String fileId;
    private String instrument;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }
}
