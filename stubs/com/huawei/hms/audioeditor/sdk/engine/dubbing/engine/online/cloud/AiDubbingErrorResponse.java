// Replacement for the audio-editor SDK's dubbing cloud error answer (not served): code and message.
package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

public class AiDubbingErrorResponse {
    private final String retCode;
    private final String retMsg;

    public AiDubbingErrorResponse(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public String toString() {
        return "AiDubbingErrorResponse{retCode=" + retCode + ", retMsg=" + retMsg + "}";
    }
}
