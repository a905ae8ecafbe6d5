// Replacement for the audio-editor SDK's 3D-remix job (not served): input, output, kind, state and
// progress of one remix.
package com.huawei.hms.audioeditor.sdk.remix;

import java.io.Serializable;
import java.util.List;

public class RemixBean implements Serializable {
    private String inAudioPath;
    private String outAudioPath;
    private HAE3DRemixSetting.RemixType remixType;
    private List<HAE3DRemixSetting.RemixType> remixAudioTypeList;
    private int status;
    private int process;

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

    public HAE3DRemixSetting.RemixType getRemixType() {
        return remixType;
    }

    public void setRemixType(HAE3DRemixSetting.RemixType remixType) {
        this.remixType = remixType;
    }

    public List<HAE3DRemixSetting.RemixType> getRemixAudioTypeList() {
        return remixAudioTypeList;
    }

    public void setRemixAudioTypeList(List<HAE3DRemixSetting.RemixType> remixAudioTypeList) {
        this.remixAudioTypeList = remixAudioTypeList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }
}
