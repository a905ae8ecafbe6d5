// Stand-in for the FlyVerify one-key login SDK (not served): a device without the operator's
// one-key service, so every verify fails; the app logs in with its own SMS code from its server.
package cn.peldevo.verify.common.exception;

public class VerifyException extends RuntimeException {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
