// Stand-in for the Huawei (HMS) ad SDK (not served): no network; every load reports "no ad".
package com.huawei.hms.ads.nativead;

/** A loaded native ad; the stand-in never makes one. */
public interface NativeAd {
    interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    String getTitle();

    String getAdSource();

    String getCallToAction();

    MediaContent getMediaContent();

    int getCreativeType();

    void destroy();
}
