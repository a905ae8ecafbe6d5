// Stand-in for the Pangle/CSJ ad SDK (not served): no network; every load reports "no ad".
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** A splash ad; the stand-in never makes one. */
public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void showSplashView(ViewGroup container);

    void hideSkipButton();

    void setSplashAdListener(SplashAdListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);
}
