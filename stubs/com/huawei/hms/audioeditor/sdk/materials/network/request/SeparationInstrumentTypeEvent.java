// Replacement for the audio-editor SDK's instrument list request (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class SeparationInstrumentTypeEvent {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
