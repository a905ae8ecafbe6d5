/*
 * Turns a load response into one reward ad for the listener. onResult uses only the first selected
 * ad info. It may pre-cache that ad's video, then builds the ad from either an aggregated result
 * or a RewardExpressAdImpl that carries the slot's reward. It posts the success, then records the
 * ad's id, bid mode and auto-open flag before finishing and reporting the load.
 */
package com.hihonor.adsdk.reward.load;

import com.hihonor.adsdk.aggregation.access.AggAdUtils;
import com.hihonor.adsdk.base.BaseAdLoader;
import com.hihonor.adsdk.base.api.BaseAdImpl;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.bean.Video;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.thread.MonitorConfig;
import com.hihonor.adsdk.reward.RewardExpressAdImpl;

import java.util.ArrayList;

/**
 * Description Reward AdLoadImpl 加载器实现
 */
public class RewardAdLoader extends BaseAdLoader<RewardAdLoadListener> {
    private static final String LOG_TAG = "RewardAdLoadImpl";

    private void postSuccess(RewardExpressAd expressAd) {
        // Success is delivered from a task handed to MonitorConfig.execute, not directly inside
        // onResult.
        MonitorConfig.execute(() -> notifySuccess(expressAd));
    }

    private void notifySuccess(RewardExpressAd expressAd) {
        // Because loadListener is cleared after the first delivery, a later success on the same
        // loader reaches no one.
        if (loadListener != null) {
            loadListener.onLoadSuccess(expressAd);
            // 清理引用
            loadListener = null;
        }
    }

    @Override
    public void onResult(int errorCode, String msg, BaseAdInfoResp baseAdInfoResp) {
        // A null or empty response returns at once: no success is posted, and finishLoad and
        // reportLoadResult are not reached.
        if (baseAdInfoResp == null || baseAdInfoResp.getList() == null
                || baseAdInfoResp.getList().size() < 1) {
            return;
        }

        BaseAdInfo firstAdInfo = selectFirstAdInfo(baseAdInfoResp.getList(), baseAdInfoResp);
        BaseAdImpl baseAdImpl = new BaseAdImpl(firstAdInfo);
        // sub type 13: reward video, pre-cache its video file
        if (!firstAdInfo.isThridAggAd() && baseAdImpl.getSubType() == 13) {
            Video video = baseAdImpl.getVideo();
            if (video != null) {
                preCacheVideo(video.getVideoUrl());
            }
        }
        ArrayList<String> displayIds = new ArrayList<>();
        String basicRewardName = "";
        double basicRewardCount = 0;
        // Without an ad slot, the reward falls back to an empty name and an amount of 0.
        if (adSlot != null) {
            basicRewardName = adSlot.getRewardName();
            basicRewardCount = adSlot.getRewardAmount();
        }
        RewardExpressAd rewardExpressAd;
        // A valid aggregated result comes from AggAdUtils and does not receive the slot's reward
        // name or amount.
        if (firstAdInfo.isValidAggResult()) {
            rewardExpressAd = AggAdUtils.getFirstAdInfo(firstAdInfo, RewardExpressAd.class);
        } else {
            rewardExpressAd =
                    new RewardExpressAdImpl(null, firstAdInfo, basicRewardCount, basicRewardName);
        }
        postSuccess(rewardExpressAd);

        // Each of the three lists holds one index-aligned entry for the first ad, for example
        // [adId], [bidMode] and [autoOpen].
        displayIds.add(firstAdInfo.getAdId());
        ArrayList<Integer> mediaBidMode = new ArrayList<>();
        mediaBidMode.add(firstAdInfo.getMediaBidMode());
        ArrayList<Boolean> autoOpens = new ArrayList<>();
        autoOpens.add(firstAdInfo.isAutoOpen());
        onAdInfosLoaded(baseAdInfoResp, displayIds, mediaBidMode, autoOpens);

        finishLoad();
        reportLoadResult(baseAdInfoResp);
    }

    @Override
    public int getSlotType() {
        return 4;
    }

    @Override
    public int getLoadType() {
        return 1;
    }

    @Override
    public boolean isSupportPreCache() {
        Logger.d(LOG_TAG, "isSupportPreCache: false");
        return false;
    }
}
