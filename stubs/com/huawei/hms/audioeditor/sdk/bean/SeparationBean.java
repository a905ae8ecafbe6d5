// Replacement for the audio-editor SDK's separation result (not served): one instrument track of a
// separated file, its state (0 idle, 1 running, 2 done, 3 failed) and its output.
package com.huawei.hms.audioeditor.sdk.bean;

import java.io.Serializable;

public class SeparationBean implements Serializable {
    private String instrument;
    private String desc;
    private int status;
    private boolean checked;
    private String inAudioPath;
    private String outAudioPath;
    private String fileKey;

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getInAudioPath() {
        return inAudioPath;
    }

    public void setInAudioPath(String inAudioPath) {
        this.inAudioPath = inAudioPath;
    }

    public String getOutAudioPath() {
        return outAudioPath;
    }

    public void setOutAudioPath(String outAudioPath) {
        this.outAudioPath = outAudioPath;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
