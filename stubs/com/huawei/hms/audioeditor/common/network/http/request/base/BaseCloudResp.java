// Replacement for the audio-editor SDK's cloud reply base (not served): result code and message.
package com.huawei.hms.audioeditor.common.network.http.request.base;

public class BaseCloudResp {
    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        return "BaseCloudResp{retCode='" + retCode + "', retMsg='" + retMsg + "'}";
    }
}
