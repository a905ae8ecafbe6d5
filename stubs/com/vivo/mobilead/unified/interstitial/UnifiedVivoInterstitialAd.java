// Stand-in for the vivo ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread that there is no ad. */
    public void loadVideoAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(VivoAdError.noAd()));
    }

    /** Shows the loaded ad: there never is one, so nothing shows. */
    public void showVideoAd(Activity activity) {
    }
}
