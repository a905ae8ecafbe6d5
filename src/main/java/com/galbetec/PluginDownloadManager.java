/*
 * Obtains and keeps a plugin interface, asks it for an update check, and downloads plugin files
 * through it. The updating flag blocks overlapping checks; it is reset here on failure and by
 * PluginUpdateCallback when an answer arrives. Downloads need the interface that the check method
 * stores.
 */
package com.galbetec;

import android.content.Context;

import com.vivo.adloadsdk.manager.base.a_2;
import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

import unnamed.DownloadTrackerLibraryRoles;

public final class PluginDownloadManager implements a_2 {
    public android.app.Application application;
    public volatile boolean updating;
    public com.vivo.mobilead.bridge.PluginInterface pluginInterface;
    public volatile long updateTime;

    @Override
    public final synchronized void a(int i, c pluginCheckCallback) {
        Object plugin;
        try {
            if (this.updating) {
                return;
            }
            this.updating = true;
            if (this.pluginInterface == null) {
                plugin = VivoPluginHelper.getPluginInterface(application);
                // instanceof also rejects null, so a missing interface reports code -1 and clears
                // the flag so a later call can retry.
                if (!(plugin instanceof PluginInterface)) {
                    VADLog.e("Vivo_PluginDownload", "PluginInterface implementation is not an instance of PluginInterface");
                    this.updating = false;
                    if (pluginCheckCallback != null) {
                        pluginCheckCallback.onFailure("PluginInterface not found", -1);
                        return;
                    }
                    return;
                }
                this.pluginInterface = (PluginInterface) plugin;
            }
            this.pluginInterface.queryNetWorkUpdate(i, 1, new PluginUpdateCallback(this, pluginCheckCallback));
        } catch (Exception ex) {
            this.updating = false;
            VADLog.print("GalbeTecManager", ex);
        }
    }

    @Override
    public final File a(Context context, f pluginEntity, b pluginDownloadCallback) {
        // Returns null without notifying the callback if no check has stored an interface yet.
        if (this.pluginInterface != null) {
            return this.pluginInterface.downloadPlugin(context, pluginEntity.l, pluginEntity.j, pluginEntity.d, new DownloadTrackerLibraryRoles(pluginEntity, pluginDownloadCallback));
        }
        return null;
    }

    @Override 
    public final void a(f pluginEntity) {
    }
}
