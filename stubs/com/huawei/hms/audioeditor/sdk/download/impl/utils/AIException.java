// Replacement for the audio-editor SDK's model-download error (not served).
package com.huawei.hms.audioeditor.sdk.download.impl.utils;

public class AIException extends Exception {
    private final int errCode;

    public AIException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
