// Stand-in for the OPPO (heytap) ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.heytap.msp.mobad.api;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /** Init succeeds at once; no network. */
    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
