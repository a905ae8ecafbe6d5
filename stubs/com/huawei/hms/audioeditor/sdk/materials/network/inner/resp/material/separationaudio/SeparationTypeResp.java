// Replacement for the audio-editor SDK's instrument list reply (not served).
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

public class SeparationTypeResp {
    private java.util.List<String> instruments;

    public java.util.List<String> getInstruments() {
        return instruments;
    }

    public void setInstruments(java.util.List<String> instruments) {
        this.instruments = instruments;
    }
}
