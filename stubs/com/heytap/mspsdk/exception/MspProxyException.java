// Stand-in for the OPPO (heytap) MSP SDK's missing pieces (not served): a failed call through a module proxy.
package com.heytap.mspsdk.exception;

public class MspProxyException extends RuntimeException {
    public MspProxyException(Throwable cause) {
        super(cause);
    }
}
