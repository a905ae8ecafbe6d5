// Stand-in for the OPPO (heytap) ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread that there is no ad. */
    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdFailed(10003, "no ad");
            }
        });
    }

    /** Shows the loaded ad: there never is one, so nothing shows. */
    public void showAd() {
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
