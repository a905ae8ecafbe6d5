/*
 * An UnknownHostException that also carries an integer error code given at construction.
 */
package unnamed;

import java.net.UnknownHostException;

public final class HostErrorException extends UnknownHostException {
    public final int code;

    public HostErrorException(String message, int errorCode) {
        super(message);
        this.code = errorCode;
    }
}
