package com.briretra.advert;

import android.content.Context;

import unnamed.NativeAdLoader;

/**
 * Holds the context and a NativeAdLoader created fresh for each builder. Both are fixed at
 * construction.
 */
public final class NativeAdManager$Builder {

    public final Context context;
    public final NativeAdLoader core;

    public NativeAdManager$Builder(Context context) {
        this.context = context;
        core = new NativeAdLoader();
    }
}
