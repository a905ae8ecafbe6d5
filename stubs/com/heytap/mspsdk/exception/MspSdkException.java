// Stand-in for the OPPO (heytap) MSP SDK's missing pieces (not served): a failed SDK call, with its code.
package com.heytap.mspsdk.exception;

public class MspSdkException extends RuntimeException {
    public final int code;

    public MspSdkException(int code, String message) {
        super(message);
        this.code = code;
    }
}
