package com.briretra.advert;

import android.content.Context;

/** Entry point of the app's interstitial ad sequence. */
public final class InterstitialAdManager {
    /**
     * Holds the context and a sequence created fresh for each builder. Both are fixed at
     * construction.
     */
    public static final class Builder {

        public final Context context;
        public final unnamed.InterstitialAdManager core;

        public Builder(Context context) {
            this.context = context;
            core = new unnamed.InterstitialAdManager();
        }
    }
}
