/*
 * Configures and launches an ad's promotion action through a chain of setters followed by start().
 * start() turns promotionType into a cache key, reuses the PromotionHandler cached under that key
 * or builds a new one with HandlerFactory, passes it the scene, starts it and then may report a
 * click reward. Playback progress and time updates go to the most recently started handler until
 * release() clears the ad.
 */
package com.hihonor.adsdk.base.promotion;

import com.hihonor.adsdk.base.R;
import com.hihonor.adsdk.base.api.AdReporter;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.ToastUtils;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;

import java.util.concurrent.ConcurrentHashMap;

public final class PromotionManager {
    private static final String TAG = "PromotionManager";

    /**
     * When true, each successful start() also reports a click reward through AdReporter.
     */
    private boolean reportRewardPoint = true;

    private static final int HANDLER_KEY_NONE = 0;

    private static final int HANDLER_KEY_PRIMARY = 1;

    private static final int HANDLER_KEY_SECONDARY = 2;

    /**
     * 播放场景
     */
    private int scene = 0;

    private BaseAd baseAd;

    private PromotionHandler promotionHandler;

    /**
     * Holds one handler per key from getHandlerKey, so it has at most three entries.
     */
    private final ConcurrentHashMap<Integer, PromotionHandler> handlerMap = new SafeConcurrentHashMap<>();

    /**
     * Hash of the ad used in the last start(); a different ad's hash forces a new handler.
     */
    private int baseAdHashCode;

    private PromotionManager(BaseAd ad) {
        this.baseAd = ad;
    }

    public PromotionManager() {
    }

    /**
     * 执行推广跳转事件.
     */
    public void start() {
        // Covers a manager that never had an ad and one that has been released, so no handler
        // starts without an ad.
        if (this.baseAd == null) {
            Logger.error(TAG, "trigger start fail.Cause by baseAd is null.");
            ToastUtils.showToast(R.string.ads_page_unsupport);
            return;
        }
        int handlerKey = getHandlerKey();
        promotionHandler =  handlerMap.get(handlerKey);
        Logger.debug(TAG, "triggerStart, handlerKey: " + handlerKey + ", mPromotionHandler is null: "
            + (promotionHandler == null));
        // -1 means no purpose was set, so the ad's own promotion purpose is used.
        int purpose = this.promotionPurpose == -1 ? baseAd.getPromotionPurpose() : this.promotionPurpose;
        // A cached handler is reused only when no explicit purpose is set and the ad matches the
        // previous start. For example, two start() calls on the same ad with purpose -1 share one
        // handler, while any set purpose rebuilds it every time.
        if (promotionHandler == null || promotionPurpose != -1 || baseAdHashCode != baseAd.hashCode()) {
            promotionHandler = HandlerFactory.create(purpose, PromotionManager.this.promotionType, baseAd);
            handlerMap.put(handlerKey, promotionHandler);
        }
        baseAdHashCode = baseAd.hashCode();
        promotionHandler.setScene(scene);
        promotionHandler.start();
        reportClickReward();
        Logger.debug(TAG, "-----> [%s] triggerStart promotionPurpose=" + purpose
                + ", scene=" + scene + ", baseAdHashCode=" + baseAd.hashCode(), promotionHandler.getName());
    }

    /**
     * Type 0 maps to NONE, types that BaseAdInfoUtils reports as supported map to SECONDARY, and
     * all other types map to PRIMARY.
     */
    private int getHandlerKey() {
        int key;
        if (this.promotionType == 0) {
            key = HANDLER_KEY_NONE;
        } else if (BaseAdInfoUtils.isSupportedType(this.promotionType)) {
            key = HANDLER_KEY_SECONDARY;
        } else {
            key = HANDLER_KEY_PRIMARY;
        }
        return key;
    }

    /**
     * 更新播放进度.
     *
     * @param position 播放进度.
     */
    public void onProgressUpdate(long position) {
        // Forwarding stops once release() clears the ad, even though a handler is still held.
        if (baseAd == null) {
            return;
        }
        if (promotionHandler != null) {
            promotionHandler.onProgressUpdate(position);
        }
    }

    /**
     * 调用播放器时间戳更新.
     * @param attachTime 播放器当前时间戳.
     */
    public void onTimeUpdate(long attachTime) {
        if (baseAd == null) {
            return;
        }
        if (promotionHandler != null) {
            promotionHandler.onTimeUpdate(attachTime);
        }
    }

    /**
     * 释放资源.
     */
    public void release() {
        Logger.debug(TAG, "call release.");
        // Only the ad is cleared, and the cached handlers stay. start() refuses to run until
        // setBaseAd supplies a new ad.
        baseAd = null;
    }

    private void reportClickReward() {
        Logger.debug(TAG, "call reportClickReward mIsReportRewardPoint=" + reportRewardPoint);
        if (reportRewardPoint) {
            AdReporter.getInstance().reportClickReward(baseAd);
        }
    }

    public static PromotionManager of(BaseAd baseAd) {
        return new PromotionManager(baseAd);
    }

    /**
     * 设置推广类型.
     * @param promotionType promotionType
     */
    public PromotionManager setPromotionType(int promotionType) {
        this.promotionType = promotionType;
        return this;
    }

    /**
     * 设置播放场景.
     *
     * @param scene 播放场景
     */
    public PromotionManager setScene(int scene) {
        this.scene = scene;
        return this;
    }

    /** 是否上报激励点 */
    public PromotionManager setReportRewardPoint(boolean reportRewardPoint) {
        this.reportRewardPoint = reportRewardPoint;
        return this;
    }

    /**
     * -1 tells start() to fall back to the ad's own promotion purpose.
     */
    private int promotionPurpose = -1;

    public static PromotionManager builder() {
        return new PromotionManager();
    }

    public PromotionManager setPromotionPurpose(int promotionPurpose) {
        this.promotionPurpose = promotionPurpose;
        return this;
    }

    /**
     * The default of 3 is not 0, so getHandlerKey decides between SECONDARY and PRIMARY using
     * isSupportedType.
     */
    private int promotionType = 3;

    public PromotionManager setBaseAd(BaseAd baseAd) {
        this.baseAd = baseAd;
        // This updates the current handler in place. start() still builds a fresh one if the new
        // ad's hash differs from the last start.
        if (promotionHandler != null) {
            promotionHandler.setBaseAd(baseAd);
        }
        return this;
    }
}
