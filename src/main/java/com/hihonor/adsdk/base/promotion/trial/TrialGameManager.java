/*
 * Keeps one listener per ad for trial-game play and turns callbacks from the game app into reports
 * and listener notifications. Listeners live in a static concurrent map keyed by
 * BaseAdInfoUtils.getAdKey, shared by every lookup here; registerListener with null and
 * unregisterListener both remove an entry. TrialGameCallback is the Binder that TrialGameHandler
 * puts on the launch intent: onTrialEvent reports each event as a TrialGameEvent, then hands types
 * 1002, 1004 and 1013 to executor tasks. getSupportedQuickGameVersion decides trial support from
 * the game app's manifest meta-data, and notifyTrialStopped lets the launcher signal a failed
 * start.
 */
package com.hihonor.adsdk.base.promotion.trial;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.api.AdReporter;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.base.report.event.builder.ReportBuilder;
import com.hihonor.adsdk.base.report.event.model.TrialGameEvent;
import com.hihonor.adsdk.base.report.event.model.param.ReportContext;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;
import com.hihonor.adsdk.common.thread.MonitorConfig;
import com.hihonor.gameengine.trial.ITrialGameCallback;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ClickReenableTask;
import unnamed.CommonUtils;
import unnamed.StringActionRunnable2;
import unnamed.TrialEventRunnable;

/**
 * QuickGame试玩管理器
 */
public class TrialGameManager {

    private static final String TAG = "TrialGameManager";

    private static final String QUICK_GAME_PACKAGE = "com.hihonor.quickgame";
    /**
     * A manifest meta-data boolean that the game app must set to true; a missing key reads as
     * false.
     */
    private static final String SUPPORT_TRIAL_PLAY_AD_KEY = "isSupportTrailPlayAd";
    /**
     * Read from onTrialEvent, which runs on a Binder thread when called from another process, and
     * from notifyTrialStopped. Written by registerListener and unregisterListener.
     */
    private static final ConcurrentHashMap<String, TrialGameListener> LISTENERS =
            new SafeConcurrentHashMap<>();

    /**
     * 获取支持试玩SDK的QuickGame版本号
     *
     * @return 版本号，空字符串表示不支持
     */
    public static String getSupportedQuickGameVersion() {
        Context context = HnAds.get().getContext();
        // Every failure path, including this one, returns the empty string that means unsupported.
        if (context == null) {
            Logger.error(TAG, "getSupportedQuickGameVersion: context is null");
            return "";
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException when the app is absent, and the
            // catch below turns that into an empty string.
            ApplicationInfo ai = pm.getApplicationInfo(QUICK_GAME_PACKAGE, PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;

            if (metaData == null) {
                Logger.info(TAG, (Object) "getSupportedQuickGameVersion: metaData is null");
                return "";
            }

            // 检查是否支持试玩广告
            if (!metaData.getBoolean(SUPPORT_TRIAL_PLAY_AD_KEY, false)) {
                Logger.info(TAG, (Object) "getSupportedQuickGameVersion: not support trial play ad");
                return "";
            }

            // 获取版本号
            PackageInfo packageInfo = pm.getPackageInfo(QUICK_GAME_PACKAGE, 0);
            Logger.info(TAG, (Object) ("getSupportedQuickGameVersion: " + packageInfo.versionName));
            // Reached only when the meta-data flag is true. versionName comes from a second lookup
            // with no flags and is returned as it stands.
            return packageInfo.versionName;
        } catch (Throwable t) {
            Logger.error(TAG, CommonUtils.appendThrowableMessage(
                    new StringBuilder("getSupportedQuickGameVersion Throwable: "), t));
            return "";
        }
    }

    /**
     * 创建试玩回调
     *
     * @param baseAd BaseAd 用于生成广告唯一标识
     * @return ITrialGameCallback Binder对象
     */
    public static ITrialGameCallback.Stub createCallback(@NonNull BaseAd baseAd) {
        // Each call builds a new Binder and registers nothing; events reach listeners only through
        // the ad key the callback computes.
        return new TrialGameCallback(baseAd);
    }

    /**
     * 注册监听器，监听器为 null 时移除
     *
     * @param adKey 广告唯一标识
     * @param listener 事件监听器
     */
    public static void registerListener(@NonNull String adKey, @Nullable TrialGameListener listener) {
        // put replaces any earlier listener for the same key, so one ad has at most one listener.
        if (listener == null) {
            LISTENERS.remove(adKey);
        } else {
            LISTENERS.put(adKey, listener);
        }
    }

    /**
     * 取消注册监听器
     *
     * @param adKey 广告唯一标识
     */
    public static void unregisterListener(@NonNull String adKey) {
        LISTENERS.remove(adKey);
    }

    /**
     * 异步通知该广告对应的监听器
     *
     * @param adKey 广告唯一标识
     */
    public static void notifyEvent(String adKey) {
        // Goes through postListenerEvent, which drops the event when no listener is registered for
        // the key.
        postListenerEvent(adKey);
    }

    /**
     * 按广告唯一标识异步分发通知
     *
     * @param adKey 广告唯一标识
     */
    public static void notifyTrialCancel(String adKey) {
        // Unlike notifyEvent, posts a task carrying only the key, without checking for a listener
        // first.
        postNotifyEvent(adKey);
    }

    /**
     * 向特定监听器分发事件
     *
     * @param adKey 广告唯一标识
     * @param eventData 事件数据
     */
    public static void dispatchEventTo(String adKey, Bundle eventData) {
        postEventToListener(adKey, eventData);
    }

    /**
     * 直接向监听器分发事件
     *
     * @param listener 事件监听器
     * @param bundle 事件数据包
     */
    public static void dispatchEventAsync(TrialGameListener listener, Bundle bundle) {
        // Calls listener.onEvent on the caller's thread with the same bundle, as dispatchEvent
        // does.
        deliverEventCopy(listener, bundle);
    }

    /**
     * 向特定监听器分发事件
     *
     * @param listener 监听器
     * @param bundle 事件数据
     */
    public static void dispatchEvent(TrialGameListener listener, Bundle bundle) {
        deliverEvent(listener, bundle);
    }

    /**
     * 通知监听器试玩被停止
     *
     * @param baseAd BaseAd 用于生成广告唯一标识
     * @param reason 停止原因
     */
    public static void notifyTrialStopped(@NonNull BaseAd baseAd, String reason) {
        // The key is derived as in TrialGameCallback, so this reaches the listener that callbacks
        // for the same ad would use; with none registered, nothing is posted.
        String adKey = BaseAdInfoUtils.getAdKey(baseAd);
        TrialGameListener listener = LISTENERS.get(adKey);
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(EventKeys.REASON, reason);
            // Unlike the other posts here, this uses executeAsync, and the bundle carries only
            // REASON.
            MonitorConfig.executeAsync(new TrialEventRunnable(listener, bundle, 1));
        }
    }

    /**
     * 事件数据Bundle的键
     */
    public interface EventKeys {
        /**
         * reportTrialGameEvent reads each of these keys except the three ad identifiers. MESSAGE
         * is reported under the name msg, and the rest under their own names.
         */
        String MESSAGE = "message";
        String IS_MUTED = "is_muted";
        String IS_SUCCESSFUL = "is_successful";
        String CURRENT_STATUS = "current_status";
        String IS_PAUSED = "is_paused";
        String REASON = "reason";
        String TOTAL_DURATION_SECONDS = "total_duration_seconds";
        String CURRENT_DURATION_SECONDS = "current_duration_seconds";
        String AD_ID = "ad_id";
        String AD_UNIT_ID = "ad_unit_id";
        String AD_REQUEST_ID = "ad_request_id";
    }

    /**
     * 试玩状态枚举
     */
    public @interface TrialStatus {
        int STATE_STARTED = 1;
        int STATE_PAUSED = 2;
        int STATE_ENDED = 3;
    }

    /**
     * 试玩模式枚举
     */
    public @interface TrialMode {
        int MODE_OFF = 0;
        int MODE_ON = 1;
    }

    /**
     * 试玩事件类型常量
     */
    public interface TrialEventType {
        /**
         * onTrialEvent compares against literals equal to EVENT_FINISH (1002), EVENT_STOP (1004)
         * and EVENT_REPORT (1013); other types are reported but not forwarded.
         */
        int EVENT_START = 1001;
        int EVENT_FINISH = 1002;
        int EVENT_PAUSE = 1003;
        int EVENT_STOP = 1004;
        int EVENT_PROGRESS = 1005;
        int EVENT_RESUME = 1006;
        int EVENT_MUTE = 1007;
        int EVENT_SUCCESS = 1008;
        int EVENT_REWARD = 1009;
        int EVENT_STATUS = 1010;
        int EVENT_CLOSE = 1011;
        int EVENT_SHOW = 1012;
        int EVENT_REPORT = 1013;
        int EVENT_OTHER = 1014;
    }

    /**
     * 额外数据的键
     */
    public interface TrialExtras {
        /**
         * These are the keys that TrialGameHandler.buildTrialBundle writes onto the launch intent.
         */
        String TRIAL_CALLBACK = "trial_callback";
        String TRIAL_PLAY_EXTRAS = "trial_play_extras";
        String SRC_CP_PACKAGE = "SRC_CP_PACKAGE_NAME";
        String SRC_MEDIA_PACKAGE = "SRC_MEDIA_PACKAGE_NAME";
    }

    /**
     * 试玩事件监听接口
     */
    public interface TrialGameListener {
        /**
         * 接收QuickGame的事件数据
         *
         * @param eventData 事件数据包
         */
        void onEvent(@Nullable Bundle eventData);

        /**
         * 无参数的事件回调
         */
        void onComplete();
    }

    /**
     * 试玩游戏回调实现类
     */
    public static class TrialGameCallback extends ITrialGameCallback.Stub {

        private final BaseAd baseAd;
        /**
         * Computed once at construction, so every event from this Binder is routed to the same
         * listener key.
         */
        private final String adUniqueId;

        public TrialGameCallback(@NonNull BaseAd baseAd) {
            this.baseAd = baseAd;
            this.adUniqueId = BaseAdInfoUtils.getAdKey(baseAd);
        }

        /**
         * Converts any stored value with String.valueOf, so a boolean true becomes "true" and an
         * int 30 becomes "30". An absent key or a null value gives the empty string.
         */
        private String getString(@NonNull Bundle eventData, String key) {
            Object obj = eventData.get(key);
            return obj != null ? String.valueOf(obj) : "";
        }

        /**
         * Null event data is still reported, with the type repeated as a param and a fixed
         * message.
         */
        private void reportEventDataNullEvent(int eventType) {
            ReportContext context = ReportBuilder.createContext(baseAd);
            TrialGameEvent qEvent = new TrialGameEvent(baseAd.getAdUnitId(), eventType, context);
            qEvent.addParam("type", String.valueOf(eventType))
                    .addParam("msg", "eventData is null")
                    .report();
            Logger.warn(TAG, "onTrialEvent: eventData is null");
        }

        /**
         * Every field is sent even when missing, as an empty string from getString.
         */
        private void reportTrialGameEvent(int eventType, @NonNull Bundle eventData) {
            ReportContext context = ReportBuilder.createContext(baseAd);
            String message = getString(eventData, EventKeys.MESSAGE);
            String isMuted = getString(eventData, EventKeys.IS_MUTED);
            String isSuccessful = getString(eventData, EventKeys.IS_SUCCESSFUL);
            String currentStatus = getString(eventData, EventKeys.CURRENT_STATUS);
            String isPaused = getString(eventData, EventKeys.IS_PAUSED);
            String reason = getString(eventData, EventKeys.REASON);
            String totalDurationSeconds = getString(eventData, EventKeys.TOTAL_DURATION_SECONDS);
            String currentDurationSeconds = getString(eventData, EventKeys.CURRENT_DURATION_SECONDS);

            TrialGameEvent qEvent = new TrialGameEvent(baseAd.getAdUnitId(), eventType, context);
            qEvent.addParam("msg", message)
                    .addParam("is_muted", isMuted)
                    .addParam("is_successful", isSuccessful)
                    .addParam("current_status", currentStatus)
                    .addParam("is_paused", isPaused)
                    .addParam("reason", reason)
                    .addParam("total_duration_seconds", totalDurationSeconds)
                    .addParam("current_duration_seconds", currentDurationSeconds)
                    .report();
        }

        @Override
        public void onTrialEvent(int eventType, Bundle eventData) {
            // Catching Throwable keeps any reporting or dispatch failure logged here instead of
            // letting it escape the Binder call back toward the game process.
            try {
                Logger.debug(TAG, "onTrialEvent: eventType=" + eventType);

                // A null bundle is reported and then dropped; no listener hears about it.
                if (eventData == null) {
                    reportEventDataNullEvent(eventType);
                    return;
                }

                // Every non-null event is reported before any forwarding.
                reportTrialGameEvent(eventType, eventData);

                if (eventType == 1002) {
                    notifyEvent(adUniqueId);
                } else if (eventType == 1004) {
                    notifyTrialCancel(adUniqueId);
                } else if (eventType == 1013) {
                    // The original bundle is forwarded, so the listener sees every key the game
                    // sent, not only the reported ones.
                    dispatchEventTo(adUniqueId, eventData);
                }
            } catch (Throwable t) {
                Logger.error(TAG, CommonUtils.appendThrowableMessage(
                        new StringBuilder("onTrialEvent Throwable: "), t));
            }
        }
    }

    private static void deliverEventCopy(TrialGameListener listener, Bundle bundle) {
        listener.onEvent(bundle);
    }

    private static void postEventToListener(@NonNull String adKey, @Nullable Bundle eventData) {
        // The listener is fetched when the event is posted, so a later unregister does not stop
        // this delivery.
        TrialGameListener listener = LISTENERS.get(adKey);
        if (listener == null) {
            return;
        }
        // TrialEventRunnable gets 0 here, while notifyTrialStopped passes 1.
        MonitorConfig.execute(new TrialEventRunnable(listener, eventData, 0));
    }

    @Nullable
    public static TrialGameListener getListener(@NonNull String adKey) {
        return LISTENERS.get(adKey);
    }

    private static void deliverEvent(TrialGameListener listener, Bundle bundle) {
        listener.onEvent(bundle);
    }

    private static void postNotifyEvent(@NonNull String adKey) {
        // No listener lookup happens here; only the key and 0 go to the task.
        MonitorConfig.execute(new StringActionRunnable2(adKey, 0));
    }

    /**
     * Runs on the executor after a stop: the listener registered for the key at that time hears
     * that the trial ended.
     */
    public static void dispatchTrialCancel(@NonNull String adKey) {
        // Looks up the listener at call time. With none registered nothing happens; otherwise
        // onComplete runs on the current thread.
        TrialGameListener listener = LISTENERS.get(adKey);
        if (listener != null) {
            listener.onComplete();
        }
    }

    private static void postListenerEvent(@NonNull String adKey) {
        // As in postEventToListener, the listener is captured at post time, and an absent listener
        // cancels the post.
        TrialGameListener listener = LISTENERS.get(adKey);
        if (listener == null) {
            return;
        }
        MonitorConfig.execute(new ClickReenableTask(listener, 15));
    }

    /**
     * 以类型 9 上报
     * @param type 上报标识
     */
    public static void reportError(String type) {
        sendErrorReport(type);
    }

    /**
     * 以类型 9 发送上报
     * @param type 上报标识
     */
    private static void sendErrorReport(String type) {
        // The 9 passed here is the same value that buildTrialBundle gives to
        // AdReporter.isSupported.
        AdReporter.getInstance().report(type, 9);
    }
}
