// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// data that reached an ad before it loaded (kind 1), applied once it has.
package com.zk.adengine.lk_sdk;

import com.zk.adengine.lk_sdkwrapper.AdMessageHandler;

import java.util.HashMap;

public class PendingTask implements Runnable {
    public final AdMessageHandler handler;
    public final HashMap data;
    public final int kind;

    public PendingTask(AdMessageHandler handler, HashMap data, int kind) {
        this.handler = handler;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.adView.applyData(data);
    }
}
