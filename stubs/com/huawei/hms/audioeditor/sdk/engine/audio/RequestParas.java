// Replacement for the audio-editor SDK's sound-effect parameters (not served): which effect modules
// (equalizer, environment, surround, style) an asset uses and their settings.
package com.huawei.hms.audioeditor.sdk.engine.audio;

public class RequestParas {
    private int eqModule;
    private int etModule;
    private int lbaModule;
    private int surroundModule;
    private int surroundType = -1;
    private int environmentType = -1;
    private int[] sEQLGain;
    private int[] sEQRGain;

    public RequestParas copy() {
        RequestParas copy = new RequestParas();
        copy.eqModule = eqModule;
        copy.etModule = etModule;
        copy.lbaModule = lbaModule;
        copy.surroundModule = surroundModule;
        copy.surroundType = surroundType;
        copy.environmentType = environmentType;
        copy.sEQLGain = sEQLGain == null ? null : sEQLGain.clone();
        copy.sEQRGain = sEQRGain == null ? null : sEQRGain.clone();
        return copy;
    }

    public int getEqModule() {
        return eqModule;
    }

    public void setEqModule(int eqModule) {
        this.eqModule = eqModule;
    }

    public int getEtModule() {
        return etModule;
    }

    public void setEtModule(int etModule) {
        this.etModule = etModule;
    }

    public int getLbaModule() {
        return lbaModule;
    }

    public void setLbaModule(int lbaModule) {
        this.lbaModule = lbaModule;
    }

    public int getSurroundModule() {
        return surroundModule;
    }

    public void setSurroundModule(int surroundModule) {
        this.surroundModule = surroundModule;
    }

    public int getSurroundType() {
        return surroundType;
    }

    public void setSurroundType(int surroundType) {
        this.surroundType = surroundType;
    }

    public int getEnvironmentType() {
        return environmentType;
    }

    public void setEnvironmentType(int environmentType) {
        this.environmentType = environmentType;
    }

    public int[] getsEQLGain() {
        return sEQLGain;
    }

    public void setsEQLGain(int[] gains) {
        this.sEQLGain = gains;
    }

    public int[] getsEQRGain() {
        return sEQRGain;
    }

    public void setsEQRGain(int[] gains) {
        this.sEQRGain = gains;
    }
}
