/*
 * Static entry point for fake click detection: detect checks the enable flag, then delegates to a
 * ClickStrategy chosen by the configured strategy type. The strategy instance is cached together
 * with its type and rebuilt only when the configured type changes, using double-checked locking on
 * the class. Any exception from a strategy becomes a non-fake "detect_error" result rather than
 * propagating.
 */
package com.hihonor.adsdk.base.detect;

import com.hihonor.adsdk.base.AdConfig;
import com.hihonor.adsdk.common.log.Logger;

public class FakeClickDetector {

    private static final String TAG = "FakeClickDetector";

    public static final int STRATEGY_ORIGINAL = 0;
    public static final int STRATEGY_DEPTH_LIMITED = 1;

    /**
     * Both fields are volatile so the unlocked fast path in currentStrategy sees writes made
     * inside the synchronized block.
     */
    private static volatile ClickStrategy cachedStrategy;
    private static volatile int cachedStrategyType = -1;

    // 私有构造函数，防止实例化（工具类）
    private FakeClickDetector() {}

    /**
     * 根据策略类型创建对应的实现类
     */
    private static ClickStrategy createStrategy(int type) {
        switch (type) {
            case STRATEGY_ORIGINAL:
                return new OriginalStrategy();
            case STRATEGY_DEPTH_LIMITED:
                return new DepthLimitedStrategy();
            default:
                Logger.warn(TAG, "Unknown strategy type: " + type + ", fallback to OriginalStrategy");
                return new OriginalStrategy(); // 兜底
        }
    }

    /**
     * 对外暴露的静态检测方法
     */
    public static DetectResult detect() {
        Logger.debug(TAG, (Object) "Detecting fake click...");
        boolean enable = AdConfig.FAKE_CLICK_DETECT_ENABLED.getValue().booleanValue();
        if (!enable) {
            return DetectResult.defaultResult();
        }
        try{
            // The strategy type is re-read on every call, so a configuration change takes effect
            // on the next detection.
            return currentStrategy().detect();
        } catch (Exception e) {
            Logger.error(TAG, "Detect error: " + e.getMessage());
            // The type reported is whatever was last cached, or -1 if no strategy has been created
            // yet.
            return new DetectResult(false, "detect_error", "", cachedStrategyType, 0L);
        }
    }

    /**
     * 获取当前策略实例，策略变更时重新创建
     */
    private static ClickStrategy currentStrategy() {
        int config = AdConfig.FAKE_CLICK_STRATEGY.getValue().intValue();
        // Fast path without locking when the cached instance already matches the configured type.
        if (cachedStrategy != null && cachedStrategyType == config) {
            return cachedStrategy;
        }
        synchronized (FakeClickDetector.class) {
            // Re-checked under the lock so two threads seeing a type change build only one
            // instance.
            if (cachedStrategy != null && cachedStrategyType == config) {
                return cachedStrategy;
            }
            // For an unknown type the raw value is still cached, so the fallback instance is
            // reused instead of being rebuilt on every call.
            cachedStrategy = createStrategy(config);
            cachedStrategyType = config;
            Logger.debug(TAG, (Object) ("Strategy switched to: " + config));
        }
        return cachedStrategy;
    }

    public static void reset() {
        // Only an instance that has already been created is reset.
        if (cachedStrategy != null) {
            cachedStrategy.reset();
        }
    }
}
