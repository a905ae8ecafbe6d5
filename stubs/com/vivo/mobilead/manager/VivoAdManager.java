// Stand-in for the vivo ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Init succeeds at once; no network. */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        if (callback != null) {
            callback.suceess();
        }
    }
}
