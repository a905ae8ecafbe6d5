// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adId;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** The answer comes on the main thread, to the listener set by then. */
    public void loadAd(AdParam param) {
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailed(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there never is one, so nothing shows. */
    public void show(Activity activity) {
    }
}
