package com.briretra.advert;

import android.content.Context;

import unnamed.NativeAdSequence;

/** Entry point of the app's native ad sequence. */
public final class NativeAdManager {
    /**
     * Holds the context and a sequence created fresh for each builder. Both are fixed at
     * construction.
     */
    public static final class Builder {

        public final Context context;
        public final NativeAdSequence core;

        public Builder(Context context) {
            this.context = context;
            core = new NativeAdSequence();
        }
    }
}
