// Stand-in for the GDT (Tencent) ad SDK (not served): no network; every load reports "no ad".
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        mainHandler.post(() -> listener.onNoAD(AdError.noAd()));
    }

    /** Shows the loaded ad: there never is one, so nothing shows. */
    public void show() {
    }

    public void close() {
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
