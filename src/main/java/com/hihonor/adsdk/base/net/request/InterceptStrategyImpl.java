/*
 * Throttles ad requests per ad slot using the request-control strategy from ConfigManager.
 * getInstance hands out one cached instance per slot; isIntercept counts calls in a fixed window
 * of effectiveDuration seconds, passes the first effectiveOrder calls, then passes a call only if
 * more than intervalTime seconds have passed since the last passed one. With no strategy or an
 * invalid one nothing is blocked.
 */
package com.hihonor.adsdk.base.net.request;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.adsdk.base.net.resp.ConfigResp;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.safe.SafeConcurrentHashMap;

import java.util.Map;

public class InterceptStrategyImpl implements InterceptStrategy {
    private static final String TAG = "RequestInterceptStrategyImpl";
    private static final long ONE_SECOND_MS = 1000L;
    /**
     * One instance per slot id, kept for the life of the process so its counters survive between
     * calls.
     */
    private static final Map<String, InterceptStrategy> strategyCache =
            new SafeConcurrentHashMap<>();
    private final String adSlotId;
    private int requestCount = 0; // 当前时间窗口内的请求计数
    private long windowStartTime = 0; // 当前时间窗口的开始时间
    /**
     * Times are elapsedRealtime millis; lastRequestTime moves only when a call is let through.
     */
    private long lastRequestTime = 0; // 上次请求时间

    private InterceptStrategyImpl(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    @Override
    public synchronized boolean isIntercept() {
        ConfigResp.ReqCtrlStrategy strategy = getReqCtrlStrategy();
        Logger.info(TAG, "isIntercept adSlotId=" + this.adSlotId + " strategy=" + strategy);
        if (strategy == null || strategy.isInvalid()) {
            return false;
        }

        // 这里时间使用开机以来经过的时间
        long currentTime = SystemClock.elapsedRealtime();
        StringBuilder log = new StringBuilder();
        log.append("isIntercept windowInterval:")
                .append(currentTime - windowStartTime)
                .append("ms; ");
        // Example with effectiveOrder 3, intervalTime 2, effectiveDuration 10: calls 1 to 3 pass,
        // a fourth 1 s after the third is blocked, one 2.5 s after passes, and 10 s after the
        // window opened the counts reset. windowStartTime starts at 0, so the first call opens a
        // window.
        if (currentTime
                > windowStartTime + strategy.getEffectiveDuration() * ONE_SECOND_MS) {
            startNewWindow(currentTime);
            log.append("new windows; ");
        }
        // Blocked calls are counted too.
        requestCount++;
        log.append("isIntercept requestCount:").append(requestCount)
                .append(", requestInterval:").append(currentTime - lastRequestTime)
                .append("ms;");
        Logger.info(TAG, log.toString());
        if (requestCount <= strategy.getEffectiveOrder()) {
            lastRequestTime = currentTime;
            return false;
        }

        if (currentTime > lastRequestTime + strategy.getIntervalTime() * ONE_SECOND_MS) {
            lastRequestTime = currentTime;
            return false;
        }

        Logger.info(TAG, "isIntercept ture");
        return true;
    }

    public ConfigResp.ReqCtrlStrategy getReqCtrlStrategy() {
        return ConfigManager.getInstance().getReqCtrlStrategy();
    }

    /**
     * 通过广告位id获取一个拦截策略实例
     *
     * @param adSlotId 广告位id
     * @return 拦截策略实例
     */
    public static InterceptStrategy getInstance(String adSlotId) {
        // TextUtils.isEmpty also covers null, so a null id returns null and callers must handle
        // it.
        if (TextUtils.isEmpty(adSlotId)) {
            Logger.error(TAG, "get adSlotId is empty");
            return null;
        }

        InterceptStrategy instance = strategyCache.get(adSlotId);
        if (instance == null) {
            // Second lookup under the class lock stops two threads creating separate instances for
            // one slot.
            synchronized (InterceptStrategyImpl.class) {
                instance = strategyCache.get(adSlotId);
                if (instance == null) {
                    instance = new InterceptStrategyImpl(adSlotId);
                    strategyCache.put(adSlotId, instance);
                }
            }
        }
        return instance;
    }

    private void startNewWindow(long currentTime) {
        requestCount = 0; // 重置请求计数
        lastRequestTime = 0; // 重置上次请求时间
        windowStartTime = currentTime; // 设置新窗口的开始时间
    }
}
