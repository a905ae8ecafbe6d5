// Stand-in for the OPPO (heytap) MSP SDK's missing pieces (not served): a failed call over the IPC bridge, with its code.
package com.heytap.msp.ipc.common.exception;

public class IPCBridgeException extends RuntimeException {
    public final int code;

    public IPCBridgeException(String message, int code) {
        super(message);
        this.code = code;
    }
}
