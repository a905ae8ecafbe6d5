/*
 * Relays the update-check answer to the check callback, clearing the manager's updating flag first
 * so a new check can start. On success a non-empty string is handed to a new f, whose g() becomes
 * the manager's updateTime before the callback gets it.
 */
package com.galbetec;

import android.text.TextUtils;

import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

public final class PluginUpdateCallback implements PluginInterface.OnPluginUpdateListener {

    public final c callback;
    public final PluginDownloadManager manager;

    public PluginUpdateCallback(PluginDownloadManager pluginDownloadManager, c pluginCheckCallback) {
        this.manager = pluginDownloadManager;
        this.callback = pluginCheckCallback;
    }

    @Override // com.vivo.mobilead.bridge.PluginInterface.OnPluginUpdateListener
    public final void onFailure(String str, int i) {
        // Cleared before logging or the callback, so a throwing callback cannot block later
        // checks.
        this.manager.updating = false;
        VADLog.e("GalbeTecManager", "onFailure msg = " + str + " code = " + i);
        if (this.callback != null) {
            this.callback.onFailure(str, i);
        }
    }

    @Override // com.vivo.mobilead.bridge.PluginInterface.OnPluginUpdateListener
    public final void onSuccess(String str) {
        this.manager.updating = false;
        VADLog.d("Vivo_PluginDownload", str);
        // A null or empty answer reaches no callback.
        if (!TextUtils.isEmpty(str)) {
            f pluginEntity = new f();
            pluginEntity.f(str);
            this.manager.updateTime = pluginEntity.g();
            if (this.callback != null) {
                this.callback.a(pluginEntity);
            }
        }
    }
}
