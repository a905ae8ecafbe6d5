// Stand-in for the FlyVerify one-key login SDK (not served): a device without the operator's
// one-key service, so every verify fails; the app logs in with its own SMS code from its server.
package cn.peldevo.verify.datatype;

/** The operator token a successful one-key verify gives; the stand-in never makes one. */
public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
