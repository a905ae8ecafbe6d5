package com.briretra.advert;

import android.content.Context;

import unnamed.AdLoader;

/**
 * Holds the context and an AdLoader created fresh for each builder. Both are fixed at
 * construction.
 */
public final class RewardVideoAdManager$Builder {


        public final Context context;
        public final AdLoader core;

        public RewardVideoAdManager$Builder(Context context) {
            this.context = context;
            core = new AdLoader();
        }
    }
