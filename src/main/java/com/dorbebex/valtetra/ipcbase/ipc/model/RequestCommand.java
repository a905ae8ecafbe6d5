/*
 * Holds one remote command: its code, its JSON params or a Bundle, the caller's result binder and
 * a zip flag. It carries the command in both directions across the service interface.
 * executeCommand submits a dispatch runnable to the shared pool, and runCommand exposes
 * runCommandOnService to outside code. onRemoteResult prepares a result for the caller's binder:
 * data over 50 KB is compressed, and data still at 1000 KB or more is replaced by error 1004.
 * Failures to reach the service or to submit the task are reported through
 * AidlClientManager.callbackError as 1015 or 1016.
 */
package com.dorbebex.valtetra.ipcbase.ipc.model;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.hihonor.ads.identifier.ErrorLogger;
import com.dorbebex.valtetra.ipcbase.ipc.threadpool.BaseThreadPoolExecutor;
import com.dorbebex.valtetra.ipcserver.aidl.ISDKServiceInterface;
import com.dorbebex.valtetra.ipcserver.aidl.RemoteCallResultCallBack;
import com.galbetec.PluginUtils;

import valtetra.opensdk.AidlClientManager;

import java.util.concurrent.ExecutorService;

import unnamed.ArgDispatchRunnable;

public class RequestCommand {
    private static final String TAG = "RequestCommand";
    private final ExecutorService executorService = BaseThreadPoolExecutor.getInstance();
    private String cmdCode;
    private Bundle bundle;
    private String params;
    private IBinder remoteResultCallback;
    private boolean isZip;

    public RequestCommand(String cmdCode, String jsonParams, Bundle bundleParams, IBinder callback, boolean isZip) {
        this.cmdCode = cmdCode;
        this.params = jsonParams;
        this.bundle = bundleParams;
        this.remoteResultCallback = callback;
        this.isZip = isZip;
    }

    private void runCommandOnService(ISDKServiceInterface sdkServiceInterface) {
        try {
            if (bundle != null) {
                // A non-null bundle takes priority, and params is then not sent. 100100 is the
                // same value that ValteTraBaseSdkUtil.getVersionCode returns.
                sdkServiceInterface.callRemoteWithBundle(cmdCode, bundle, isZip, remoteResultCallback, 100100);
            } else {
                sdkServiceInterface.callRemote(cmdCode, params, isZip, remoteResultCallback, 100100);
            }

        } catch (Throwable e) {
            // Catching Throwable covers RemoteException as well as runtime errors. All of them are
            // reported to the caller as 1015.
            ErrorLogger.logError("callRemote exception", TAG, e);
            AidlClientManager.callbackError(1015, this);
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getCmdCode() {
        return cmdCode;
    }

    public String getParams() {
        return params;
    }

    /**
     * RemoteCallResultCallBack
     *
     * @return RemoteCallResultCallBack
     */
    public RemoteCallResultCallBack getRemoteResultCallback() {
        // This is null when the command was built without a callback binder, and onRemoteResult
        // then drops the result.
        if (remoteResultCallback == null) {
            Log.i(TAG, "remoteResultCallback == null return!");
            return null;
        }
        return RemoteCallResultCallBack.Stub.asInterface(remoteResultCallback);
    }

    public boolean isZip() {
        return isZip;
    }

    public void onRemoteResult(String cmdCode, CallResult callRemoteVo) {
        RemoteCallResultCallBack resultCallback = getRemoteResultCallback();
        if (resultCallback == null) {
            Log.i(TAG, "onRemoteResult callback is null");
            return;
        }
        // For example, 60 KB of data exceeds 50, so it is compressed and the result is flagged as
        // zipped before sending.
        if (AidlClientManager.dataSizeToKB(callRemoteVo.getData()) > 50) {
            try {
                callRemoteVo.setData(PluginUtils.compress(callRemoteVo.getData()));
            } catch (Exception e) {
                Log.e(TAG, "onRemoteResult, error!");
            }
            callRemoteVo.setZip(true);
        }
        // The size is measured again after compression, so only results that remain at 1000 KB or
        // larger are refused with 1004.
        if (AidlClientManager.dataSizeToKB(callRemoteVo.getData()) >= 1000) {
            AidlClientManager.callbackError(1004, this);
            return;
        }
        try {
            // Code 0 is mapped to 200 and other codes pass through unchanged. A RemoteException
            // here is only logged, so the caller receives nothing.
            resultCallback.onRemoteCallResult(cmdCode, callRemoteVo.getCode() == 0 ? 200 : callRemoteVo.getCode()
                    , callRemoteVo.getData(), callRemoteVo.getMsg(), callRemoteVo.getZip(), callRemoteVo.getBundle());
        } catch (RemoteException e) {
            Log.e(TAG, "onRemoteResult, error!");
        }
    }

    public void setBundle(Bundle bundleParams) {
        bundle = bundleParams;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setZip(boolean zip) {
        isZip = zip;
    }

    public void executeCommand(ISDKServiceInterface sdkServiceInterface) {
        // A rejected submission, for example to a pool that has shut down, is caught and reported
        // as 1016 instead of being thrown to the caller.
        Runnable task = new ArgDispatchRunnable(28, this, sdkServiceInterface);
        try {
            executorService.execute(task);
        } catch (Throwable e) {
            ErrorLogger.logError("execute exception", TAG, e);
            AidlClientManager.callbackError(1016, this);
        }
    }

    /**
     * A static hook that takes the command explicitly, letting code outside the class reach the
     * private runCommandOnService.
     */
    public static void runCommand(RequestCommand requestCommand, ISDKServiceInterface sdkServiceInterface) {
        requestCommand.runCommandOnService(sdkServiceInterface);
    }
}
