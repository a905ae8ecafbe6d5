/*
 * Keeps the SDK's remote configuration, including its request-control strategy, in memory and in
 * SpStore storage keyed by owner or device id, and fetches a new one when it is stale.
 * checkAndRequest and requestConfig decide through isTimeInvalid and canRequest whether a fetch is
 * due, then pass it to ApiRepository. The success callback runs saveConfig, which replaces the
 * cached ConfigResp and stores it with its fetch time and current media id. loadConfigResp fills
 * the cache from storage on first read, so getReqCtrlStrategy works after a restart.
 */
package com.hihonor.adsdk.base.net.request;

import android.text.TextUtils;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.callback.ResultCallback2;
import com.hihonor.adsdk.base.info.AppInfoUtil;
import com.hihonor.adsdk.base.info.ConfigFormatter;
import com.hihonor.adsdk.base.info.DeviceInfoHelper;
import com.hihonor.adsdk.base.net.NetworkHelper;
import com.hihonor.adsdk.base.net.resp.ConfigResp;
import com.hihonor.adsdk.base.repository.ApiRepository;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.storage.SpStore;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigManager {

    private static final String LOG_TAG = "RequestConfig";
    private static final String KEY_PREFIX = "honor_ad_config_";
    private static final String KEY_CONFIG_INFO = "sdk_config_info";
    private static final String KEY_REQUEST_TIME = "sdk_config_request_time";
    private static final String KEY_CONFIG_APP_ID = "sdk_config_app_id";

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAILED = 3;
    /**
     * Moves to LOADING when a fetch starts and to SUCCESS or FAILED from the callback; only
     * LOADING is ever checked, so any other state allows a new fetch.
     */
    private final AtomicInteger requestState = new AtomicInteger(STATE_IDLE);
    /**
     * Wall-clock millis of the last successful fetch; 0 when nothing is stored, which makes any
     * config count as expired.
     */
    private volatile long lastRequestTime = 0;
    private volatile ConfigResp configResp;

    private ConfigManager() {}

    public static final class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {}

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 获取上次初始化AppId
     *
     * @return 配置id
     */
    private String getSavedAppId() {
        SpStore sp = SpStore.open(getConfigKey());
        return sp.getString(KEY_CONFIG_APP_ID);
    }

    /** 加载config信息 */
    private ConfigResp loadConfigResp() {
        // Double-checked: the outer test skips the lock once cached, the inner one stops two
        // threads both parsing storage. If nothing is stored the cache stays null and storage is
        // read again on every call.
        if (configResp == null) {
            String configKey = getConfigKey();
            synchronized (ConfigManager.class) {
                if (configResp == null) {
                    String jsonSting = SpStore.open(configKey).getString(KEY_CONFIG_INFO);
                    if (!TextUtils.isEmpty(jsonSting)) {
                        configResp = ConfigFormatter.fromJson(jsonSting, ConfigResp.class);
                    }
                }
            }
            // Runs whenever the cache was empty on entry, so the fetch time is reloaded even when
            // no config was stored (default 0).
            lastRequestTime = SpStore.open(configKey).getLong(KEY_REQUEST_TIME, 0L);
        }
        return configResp;
    }

    private String getConfigKey() {
        // Example: owner id "abc" gives key honor_ad_config_abc; with no owner id the device id
        // takes its place.
        return KEY_PREFIX + resolveMediaId();
    }

    /**
     * 确定配置存储使用的ID，为空时使用设备ID
     *
     * @return ID或设备ID字符串
     */
    private String resolveMediaId() {
        String ownerId = AppInfoUtil.getOwnerId();
        return TextUtils.isEmpty(ownerId) ? DeviceInfoHelper.getDeviceId(HnAds.get().getContext()) : ownerId;
    }

    /**
     * 检测配置是否过期
     *
     * @return 配置信息是否失效
     */
    private boolean isTimeInvalid() {
        ConfigResp configResp = loadConfigResp();
        if (configResp == null) {
            Logger.info(LOG_TAG, "isTimeInvalid configResp is null");
            return true;
        }

        // expire is in minutes: with expire 30 the limit is 1,800,000 ms, so a config fetched 31
        // minutes ago is expired and one fetched 29 minutes ago is not.
        int expire = configResp.getExpire();
        if (expire <= 0) {
            Logger.info(LOG_TAG, "isTimeInvalid expire is invalid " + expire);
            return true;
        }

        long currentTime = System.currentTimeMillis();
        // A clock set backwards would give a negative age, so the config is treated as expired and
        // the next fetch resets the time.
        if (currentTime < lastRequestTime) {
            Logger.warn(LOG_TAG, "isTimeInvalid#currentTime is less than lastRequestTime");
            return true;
        }

        boolean isExpired = currentTime - lastRequestTime > TimeUnit.MINUTES.toMillis(expire);
        Logger.info(LOG_TAG, "isTimeInvalid#Request config is expired " + isExpired);
        return isExpired;
    }

    /**
     * 检查是否需要拦截拉取
     *
     * @return 是否拦截拉取
     */
    private boolean canRequest() {
        // 判断是否已经初始化appId
        String appId = AppInfoUtil.getMediaId();
        // true means block the fetch: an empty media id or no network blocks it, a changed media
        // id forces it, otherwise it is blocked while the config is still fresh.
        if (TextUtils.isEmpty(appId)) {
            Logger.info(LOG_TAG, "appId is empty");
            return true;
        }

        // 判断网络状况
        if (!NetworkHelper.isNetworkAvailable()) {
            Logger.info(LOG_TAG, "no network");
            return true;
        }

        // 判断本地appId是否与当前初始化appId一致
        if (!TextUtils.equals(getSavedAppId(), appId)) {
            Logger.info(LOG_TAG, "init mediaId is not equals to config appId");
            // A config saved for a different media id is refetched regardless of its age.
            return false;
        }

        // 判断配置信息是否过期
        return !isTimeInvalid();
    }

    /**
     * 对外暴露本地配置中的请求控制策略
     *
     * @return 请求控制策略，无本地配置时为null
     */
    public ConfigResp.ReqCtrlStrategy getReqCtrlStrategy() {
        ConfigResp configResp = loadConfigResp();
        return configResp != null ? configResp.getReqCtrl() : null;
    }

    /** 检查是否需要执行拉取规则 */
    public void checkAndRequest() {
        // Only a missing or stale config reaches requestConfig here, so a media-id change alone
        // does not start a fetch through this path.
        if (isTimeInvalid()) {
            requestConfig();
        }
    }

    /** 策略请求 */
    public void requestConfig() {
        if (STATE_LOADING == requestState.get()) {
            Logger.info(LOG_TAG, "request config is loading");
            return;
        }

        if (canRequest()) {
            Logger.info(LOG_TAG, "request config is intercept");
            return;
        }

        Logger.info(LOG_TAG, "request config start");
        // getAndSet tests and sets in one atomic step, so of two callers that both passed the
        // first check only one starts a fetch.
        if (STATE_LOADING == requestState.getAndSet(STATE_LOADING)) {
            Logger.info(LOG_TAG, "request config is loading");
            return;
        }
        ApiRepository.getInstance()
                .requestConfig(
                        HnAds.get().getContext(),
                        new ResultCallback2<ConfigResp>() {
                            @Override
                            public void onSuccess(ConfigResp response) {
                                requestState.set(STATE_SUCCESS);
                                saveConfig(response);
                            }

                            @Override
                            public void onFailure(String errorCode, Throwable throwable) {
                                // Cached config and fetch time are left as they were, so the next
                                // check sees the same stale state and may retry.
                                requestState.set(STATE_FAILED);
                            }
                        });
    }

    /**
     * 保存配置信息
     *
     * @param response 网络响应实体
     */
    private void saveConfig(ConfigResp response) {
        // Set under the same lock as loadConfigResp, so a lazy load that has not yet taken the
        // lock finds a non-null cache and keeps this response.
        synchronized (ConfigManager.class) {
            configResp = response;
        }

        lastRequestTime = System.currentTimeMillis();
        SpStore sp = SpStore.open(getConfigKey());
        sp.putLong(KEY_REQUEST_TIME, lastRequestTime);
        // canRequest compares this stored id with the current one to detect a media-id change.
        sp.putString(KEY_CONFIG_APP_ID, AppInfoUtil.getMediaId());
        sp.putString(KEY_CONFIG_INFO, ConfigFormatter.toJson(response));
        Logger.info(LOG_TAG, "save config resp: " + response);
    }
}
