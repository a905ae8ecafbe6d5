// Stand-in for the Honor ad SDK (not served): an interstitial ad load. There is no ad service
// here: loadAd answers "no ad" on the main thread, as the SDK does when the server has none.
package com.hihonor.adsdk.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;

public class InterstitialAdLoad {
    /** Error code of a load that found no ad. */
    public static final String NO_AD = "1003";

    private final AdSlot adSlot;
    private final InterstitialAdLoadListener listener;

    private InterstitialAdLoad(Builder builder) {
        this.adSlot = builder.adSlot;
        this.listener = builder.listener;
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        String slot = adSlot == null ? null : adSlot.getSlotId();
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(NO_AD, "no ad for slot " + slot));
    }

    public static class Builder {
        private AdSlot adSlot;
        private InterstitialAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setInterstitialAdLoadListener(InterstitialAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoad build() {
            return new InterstitialAdLoad(this);
        }
    }
}
