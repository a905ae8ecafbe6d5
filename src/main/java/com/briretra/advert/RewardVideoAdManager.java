package com.briretra.advert;

import android.content.Context;

import unnamed.AdLoader;

/** Entry point of the app's reward video ad sequence. */
public final class RewardVideoAdManager {
    /**
     * Holds the context and an AdLoader created fresh for each builder. Both are fixed at
     * construction.
     */
    public static final class Builder {

        public final Context context;
        public final AdLoader core;

        public Builder(Context context) {
            this.context = context;
            core = new AdLoader();
        }
    }
}
