/*
 * Accepts a remote call result delivered over a binder callback and forwards at most one result
 * per instance to the subclass through callResult, as the command code plus a CallResult. Zipped
 * data is decompressed first.
 */
package com.dorbebex.valtetra.ipcbase.ipc.base;

import android.os.Bundle;
import android.util.Log;

import com.dorbebex.valtetra.ipcbase.ipc.model.CallResult;
import com.dorbebex.valtetra.ipcserver.aidl.RemoteCallResultCallBack;
import com.galbetec.PluginUtils;

import java.io.IOException;

abstract public class RemoteCallResultService extends RemoteCallResultCallBack.Stub {

    private static final String TAG = "RCResultService->";

    /**
     * Set to true by the first callback and never reset, so each instance handles a single result
     * and repeat deliveries are dropped.
     */
    private boolean onInterceptor = false;

    @Override
    public void onRemoteCallResult(String cmdCode, int code, String data, String msg, boolean isZip, Bundle bundle) {

        Log.i(TAG, "onInterceptor"+ onInterceptor);
        //aidl 出现回调多次调用 , 限制拦截一次
        if(onInterceptor){
            return;
        }
        // The flag is set before decompression and dispatch, so a duplicate callback that arrives
        // while this one is still running is also rejected.
        onInterceptor =true;

        //解压缩
        if (isZip) {
            try {
                data = PluginUtils.decompress(data);
            } catch (IOException e) {
                // On failure, data keeps its compressed form and the CallResult below still
                // carries isZip as true.
                Log.e(TAG, "onRemoteCallResult, error! " + e.getMessage());
            }
        }
        callResult(cmdCode, new CallResult(code, data, msg, isZip, bundle));
    }

    /**
     * 结果回调
     *
     * @param cmdCode      cmdCode
     * @param callRemoteVo 结果
     */
    abstract public void callResult(String cmdCode, CallResult callRemoteVo);
}
