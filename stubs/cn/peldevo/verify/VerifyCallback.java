// Stand-in for the FlyVerify one-key login SDK (not served): a device without the operator's
// one-key service, so every verify fails; the app logs in with its own SMS code from its server.
package cn.peldevo.verify;

public abstract class VerifyCallback extends OperationCallback {
    public abstract void onOtherLogin();

    public abstract void onUserCanceled();
}
