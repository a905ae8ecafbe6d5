// Stand-in for the FlyVerify one-key login SDK (not served): a device without the operator's
// one-key service, so every verify fails; the app logs in with its own SMS code from its server.
package cn.peldevo.verify;

import cn.peldevo.verify.common.exception.VerifyException;

public abstract class OperationCallback {
    public abstract void onComplete(Object result);

    public abstract void onFailure(VerifyException error);
}
