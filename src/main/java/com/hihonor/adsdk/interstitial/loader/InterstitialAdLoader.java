/*
 * Turns a load response into one interstitial ad and hands it to the load listener. onResult takes
 * the first ad info and wraps it through the aggregation utilities when it is a valid aggregation
 * result, or in InterstitialExpressAdImpl otherwise. It then posts delivery through MonitorConfig,
 * pre-caches video for one subtype, finishes the load and reports the result. The posted delivery
 * shares the listener field, which is cleared after its first use.
 */
package com.hihonor.adsdk.interstitial.loader;

import com.hihonor.adsdk.aggregation.access.AggAdUtils;
import com.hihonor.adsdk.base.BaseAdLoader;
import com.hihonor.adsdk.base.api.BaseAdImpl;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.bean.Video;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.thread.MonitorConfig;
import com.hihonor.adsdk.interstitial.InterstitialExpressAdImpl;

import java.util.ArrayList;

import unnamed.DispatchRunnable2;

public final class InterstitialAdLoader extends BaseAdLoader<InterstitialAdLoadListener> {
    private static final String TAG = "InterstitialAdLoadImpl";

    // Hands the loaded ad over through the dispatcher, which calls deliverAdLoadedFrom.
    private void notifyAdLoaded(InterstitialExpressAd expressAd) {
        MonitorConfig.post(new DispatchRunnable2(11, this, expressAd));
    }

    // The listener is notified once and then released.
    private void deliverAdLoaded(InterstitialExpressAd interstitialAd) {
        if (this.loadListener != null) {
            this.loadListener.onAdLoaded(interstitialAd);
            this.loadListener = null;
        }
    }

    @Override
    public void onResult(int callSource, String cacheId, BaseAdInfoResp resp) {
        if (resp != null) {
            // Only one entry is used, in line with getAdCount returning 1.
            BaseAdInfo baseAdInfo = this.selectFirstAdInfo(resp.getList(), resp);
            InterstitialExpressAd interstitialAd = null;
            if (baseAdInfo.isValidAggResult()) {
                interstitialAd = AggAdUtils.getFirstAdInfo(baseAdInfo, InterstitialExpressAd.class);
            } else {
                interstitialAd = new InterstitialExpressAdImpl(null, baseAdInfo);
            }

            // Delivery is posted rather than called inline, so the rest of this method carries on
            // without waiting for the listener.
            notifyAdLoaded(interstitialAd);

            BaseAdImpl baseAdImpl = new BaseAdImpl(baseAdInfo);
            // Video is pre-cached only for subtype 14, and only when the ad carries a Video
            // object.
            if (baseAdImpl.getSubType() == 14) {
                Video video = baseAdImpl.getVideo();
                if (video != null) {
                    this.preCacheVideo(video.getVideoUrl());
                }
            }

            this.finishLoad();
            // Each of the three lists holds a single entry, and entries at the same index describe
            // the same ad.
            ArrayList<String> adIds = new ArrayList<>();
            adIds.add(baseAdInfo.getAdId());
            ArrayList<Integer> mediaBidModes = new ArrayList<>();
            mediaBidModes.add(baseAdInfo.getMediaBidMode());
            ArrayList<Boolean> autoOpenStates = new ArrayList<>();
            autoOpenStates.add(baseAdInfo.isAutoOpen());
            this.onAdInfosLoaded(resp, adIds, mediaBidModes, autoOpenStates);
            this.reportLoadResult(resp);
        }
    }

    @Override
    public boolean isSupportPreCache() {
        // Logs the answer each time it is asked.
        Logger.info(TAG, "isSupportPreCache: false");
        return false;
    }

    @Override
    public int getAdCount() {
        return 1;
    }

    @Override
    public int getSlotType() {
        // A fixed slot type value reported for every load by this loader.
        return 5;
    }

    // Entry point for the dispatched runnable created in notifyAdLoaded.
    public static void deliverAdLoadedFrom(InterstitialAdLoader instance, InterstitialExpressAd interstitialAd) {
        instance.deliverAdLoaded(interstitialAd);
    }
}
