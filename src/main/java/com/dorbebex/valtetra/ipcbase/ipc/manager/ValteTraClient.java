/*
 * Singleton entry point that routes each command either to an in-process handler or to the IPC
 * layer. callAsync and callAsyncWithBundle first check the command code. "getAppUsage" is answered
 * locally by reading a global system setting through the context that init stores on the shared
 * bridge. Every other code becomes a Request with a fixed 15 s timeout and is enqueued through a
 * fresh CommonCall. If no host context has been set, a local getAppUsage answers with error 1015.
 */
package com.dorbebex.valtetra.ipcbase.ipc.manager;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.dorbebex.valtetra.ipcbase.ipc.base.ResponseCallback;
import com.dorbebex.valtetra.ipcbase.ipc.model.Request;
import com.dorbebex.valtetra.ipcbase.ipc.model.Response;

import valtetra.opensdk.AdEngineBridge;
import valtetra.opensdk.AidlClientManager;

/**
 * DataPulse客户端
 */
public class ValteTraClient {

    private static final String TAG = "ValteTraClient";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private volatile static ValteTraClient instance = null;

    private ValteTraClient() {
    }

    /**
     * Only the exact string "getAppUsage" is served locally. Every other code, including null,
     * goes over IPC.
     */
    private boolean checkTaskNeedRunOnLocal(String cmdCode) {
        if ("getAppUsage".equals(cmdCode)) {
            return true;
        }
        return false;
    }

    public static ValteTraClient getInstance() {

        if (instance == null) {
            synchronized (ValteTraClient.class) {
                if (instance == null) {
                    instance = new ValteTraClient();
                }
            }
        }
        return instance;
    }

    /**
     * 获取AppUsage
     *
     * @param responseCallback callback
     */
    private void handleGetAppUsage(ResponseCallback responseCallback) {
        // With no callback, the method returns before reading, so no clearAppUsage request is sent
        // either.
        if(responseCallback == null) {
            Log.e(TAG, "responseCallback is null");
            return;
        }
        Response response;
        Context context = (Context) AdEngineBridge.getInstance()
                .host;
        if (context == null) {
            Log.i("ValteTraLocalService", "context is null");
            response = new Response(1015, "context not initialized", null);
        } else {
            try {
                // Any exception from the read becomes a 1015 response instead of propagating. A
                // setting that is absent yields a null appUsage with code 200.
                String appUsage = Settings.Global.getString(context.getContentResolver(), "valtetra_settings_app_usage_data");
                response = new Response(200, "", appUsage);
            } catch (Exception e) {
                Log.e("ValteTraLocalService", "failed to read appdata");
                response = new Response(1015, "failed to read appdata", null);
            }
        }
        // Once the response reports success, a clearAppUsage command is sent over IPC with no
        // callback. Its failure therefore never reaches the caller.
        if (response.isSuccess()) {
            this.callAsync("clearAppUsage", "clearAppUsage", null);
        }
        responseCallback.onResponse(response);
    }

    private CommonCall newCall(Request request) {
        return new CommonCall(request);
    }

    public void callAsync(String cmdCode, String cmdParams, ResponseCallback responseCallback) {
        Log.i(TAG, "callAsync,cmdCode=" + cmdCode);
        if (checkTaskNeedRunOnLocal(cmdCode)) {
            handleGetAppUsage(responseCallback);
            return;
        }
        // cmdParams must be non-null, since toString() is called on it.
        newCall(new Request.Builder().setMethod(cmdCode)
                .setParams((String) cmdParams.toString())
                .setTimeout(15000L)
                .build()).enqueue(responseCallback);
    }

    public void callAsyncWithBundle(String cmdCode, Bundle bundleParams, ResponseCallback responseCallback) {
        Log.i(TAG, "callAsyncWithBundle,cmdCode=" + cmdCode);
        if (checkTaskNeedRunOnLocal(cmdCode)) {
            handleGetAppUsage(responseCallback);
            return;
        }
        newCall(new Request.Builder().setMethod(cmdCode)
                .setBundle(bundleParams)
                .setTimeout(15000L)
                .build()).enqueue(responseCallback);
    }

    /**
     * init client.
     *
     * @param context context
     */
    public void init(Context context) {
        // The application context is stored rather than the one passed in, so the shared bridge
        // does not retain a short-lived context such as an Activity.
        AdEngineBridge bridge = AdEngineBridge.getInstance();
        bridge.host = context.getApplicationContext();
    }

    public void unBindService() {
        AidlClientManager.instance.unbindService();
    }
}
