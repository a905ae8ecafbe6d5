// Stand-in for the OPPO (heytap) ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

public class NativeTempletAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread that there is no ad. */
    public void loadAd() {
        handler.post(() -> listener.onAdFailed(new NativeAdError(NativeAdError.NO_AD, "no ad")));
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
