/*
 * Handles the container's timed and queued messages on the given Looper. Message 101 lowers the
 * skip countdown, 102 applies ad data or defers it until loading ends, and 103 sends download
 * status to the engine bridge. Exceptions thrown while handling a message are discarded.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zk.adengine.lk_sdk.PendingTask;

import java.util.HashMap;

public final class AdMessageHandler extends Handler {
    public final AdContainerView adView;

    public AdMessageHandler(AdContainerView bVar, Looper looper) {
        super(looper);
        this.adView = bVar;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        AdContainerView bVar = this.adView;
        try {
            if (i == 101) {
                int i2 = bVar.countDown;
                // Each tick lowers the count, publishes it as skip_time and schedules the next
                // tick one second later, until the count reaches 0. Starting from 3, the view
                // shows 2, 1 and 0, and the fourth tick does nothing.
                if (i2 > 0) {
                    bVar.countDown = i2 - 1;
                    AdEngineController engine = bVar.engine;
                    if (!(engine == null || engine.bridge == null)) {
                        bVar.engine.bridge.setValueOnUiThread("skip_time", "" + bVar.countDown);
                    }
                    Handler handler = this.adView.handler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(101, 1000);
                    }
                }
            } else if (i == 102) {
                HashMap hashMap = (HashMap) message.obj;
                if (bVar.loaded) {
                    bVar.applyData(hashMap);
                } else {
                    // Until onReset marks the view loaded, the data is wrapped for later use; a
                    // second early message replaces the first.
                    bVar.pendingTask = new PendingTask(this, hashMap, 1);
                }
            } else if (i == 103) {
                DownloadProgress downloadProgress = (DownloadProgress) message.obj;
                AdEngineController engine = bVar.engine;
                if (!(engine == null || engine.bridge == null)) {
                    bVar.engine.bridge.setValueOnUiThread("download_state", "" + downloadProgress.state);
                    bVar.engine.bridge.setValueOnUiThread("download_progress", "" + downloadProgress.progress);
                }
            }
        } catch (Throwable th) {
        }
    }
}
