// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public final class NativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public void loadAd(AdParam param) {
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdFailed(AdParam.ErrorCode.NO_AD);
            }
        });
    }

    public static final class Builder {
        private final NativeAdLoader loader = new NativeAdLoader();

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return loader;
        }
    }
}
