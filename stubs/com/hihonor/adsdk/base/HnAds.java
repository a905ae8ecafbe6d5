// Stand-in for the Honor ad SDK (not served): the SDK entry point. init keeps the application context and the
// configuration; no ad service is contacted and no ad is ever delivered.
package com.hihonor.adsdk.base;

import android.content.Context;

import com.hihonor.adsdk.base.init.HnAdConfig;

public class HnAds {
    private static final HnAds INSTANCE = new HnAds();

    private Context context;
    private HnAdConfig cfg;

    public static HnAds get() {
        return INSTANCE;
    }

    public void init(Context context, HnAdConfig config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.cfg = config;
    }

    public Context getContext() {
        return context;
    }

    public HnAdConfig getCfg() {
        return cfg;
    }
}
