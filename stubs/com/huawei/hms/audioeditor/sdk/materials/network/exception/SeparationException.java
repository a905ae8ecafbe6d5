// Replacement for the audio-editor SDK's separation error (not served): message and code.
package com.huawei.hms.audioeditor.sdk.materials.network.exception;

public class SeparationException extends Exception {
    private final int errorCode;

    public SeparationException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
