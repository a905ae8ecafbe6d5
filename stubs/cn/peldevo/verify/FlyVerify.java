// Stand-in for the FlyVerify one-key login SDK (not served): a device without the operator's
// one-key service, so every verify fails; the app logs in with its own SMS code from its server.
package cn.peldevo.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.peldevo.verify.common.exception.VerifyException;

public final class FlyVerify {
    /** Code of the failure: no one-key login service on this device. */
    public static final int UNSUPPORTED = 6119140;
    private static String adapterFullName;
    private static boolean policyGranted;

    private FlyVerify() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Names the LoginAdapter subclass that would lay out the authorisation page. */
    public static void setAdapterFullName(String className) {
        adapterFullName = className;
    }

    public static void preVerify(OperationCallback callback) {
        fail(callback);
    }

    public static void verify(VerifyCallback callback) {
        fail(callback);
    }

    /** Closes the authorisation page; it is never opened here. */
    public static void finishOAuthPage() {
    }

    private static void fail(OperationCallback callback) {
        VerifyException error = new VerifyException(UNSUPPORTED, "one-key login is not available on this device");
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
    }
}
