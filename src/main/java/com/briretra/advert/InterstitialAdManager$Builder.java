package com.briretra.advert;

import android.content.Context;

import unnamed.InterstitialAdLoader;

/**
 * Holds the context and an InterstitialAdLoader created fresh for each builder. Both are fixed at
 * construction.
 */
public final class InterstitialAdManager$Builder {

    public final Context context;
    public final InterstitialAdLoader core;

    public InterstitialAdManager$Builder(Context context) {
        this.context = context;
        core = new InterstitialAdLoader();
    }
}
