/*
 * Holds the mutable settings an analytics reporter reads: endpoint URLs, identifiers, batching and
 * cache limits, feature flags and a reporting interval. The interval handed to callers is the
 * configured base plus a random delay drawn in computeRandomDelay, whose upper bound grows with
 * the base. The constructor draws that delay once, and setReportIntervalSeconds draws it again
 * only when the base actually changes. App version, device id, OS version and device info are
 * fetched from helper sources on first read and cached in their fields. The allowed-domain array
 * is copied on both set and get, so callers never share the stored array.
 */
package com.hihonor.hianalytics.http;

import android.text.TextUtils;

import com.hihonor.hianalytics.util.RandomUtils;
import com.hihonor.hianalytics.util.SharedPrefs;
import com.hihonor.hianalytics.util.SystemUtils;

/**
 * Report configuration for HiAnalytics.
 * Contains server URLs, timing settings, and other report-related parameters.
 */
public class ReportConfig {

    private String appId;
    private String reportUrl;
    private String backupUrlList;
    private String sessionId;
    /**
     * Starts at 5 until setBatchSize replaces it; the setter stores any value as given.
     */
    private int batchSize = 5;

    private String userAgent;
    private String osVersion;
    private String deviceInfo;
    private boolean cloudEnabled;
    private String serverIp;
    private String traceId;
    private String hostUrl;
    private String proxyHost;
    private boolean realtimeEnabled = true;
    private String[] allowedDomains = new String[]{};

    // Report timing settings
    private int reportIntervalSeconds = 4 * 60 * 60;

    /**
     * Jitter in seconds added to the base interval; the constructor replaces this 0 with a drawn
     * value right away.
     */
    private int randomDelay = 0;
    private int sessionTimeout = 30;

    // Upload settings
    private boolean compressEnabled = false;
    private int failCount = 0;
    private int lastErrorCode = -1;
    private int maxCacheSize = 5;

    // Feature toggles
    private boolean autoTrackEnabled = false;
    private boolean crashEnabled = false;
    private boolean anrEnabled = false;
    private boolean wifiOnly = false;
    private boolean debugMode;
    private boolean testMode = false;

    // Device info
    private String appVersion;
    private String deviceId;
    private String pushToken;
    private int sampleRate = -1;

    /**
     * Draws the first delay from the default 14400-second base, so getReportIntervalSeconds
     * includes jitter even if the interval is never set.
     */
    public ReportConfig() {
        computeRandomDelay();
    }

    // ========== Computed getter ==========
    public int getReportIntervalSeconds() {
        // Example: with the default 14400 base the bound is 1200, so the result is 14400 plus
        // whatever RandomUtils.randomInt(0, 1200) returned when the delay was last drawn.
        return this.reportIntervalSeconds + this.randomDelay;
    }

    /**
     * Compute random delay based on report interval
     */
    public void computeRandomDelay() {
        int intervalSeconds = this.reportIntervalSeconds;
        int bound;
        // Tiers are checked in ascending order and each limit is inclusive: 3600 gives a bound of
        // 600, while 3601 gives 900; a zero or negative interval lands in the first tier with
        // bound 30.
        if (intervalSeconds <= 60) {
            bound = 30;
        } else if (intervalSeconds <= 300) {
            bound = 60;
        } else if (intervalSeconds <= 1800) {
            bound = 300;
        } else if (intervalSeconds <= 3600) {
            bound = 600;
        } else if (intervalSeconds <= 7200) {
            bound = 15 * 60;
        } else if (intervalSeconds <= 14400) {
            bound = 20 * 60;
        } else {
            bound = 30 * 60;
        }
        // Overwrites the previous delay, so every call draws a new one; the bound is in seconds,
        // like the interval it is added to.
        this.randomDelay = RandomUtils.randomInt(0, bound);
    }

    // ========== Standard getters ==========
    public String getBackupUrl() {
        return backupUrlList;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    public String getAppVersion() {
        // Caches only a non-empty result; if the stored preference is empty or missing, the lookup
        // is repeated on every call.
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = SharedPrefs.getString("global_v2", "app_ver", "");
        }
        return appVersion;
    }

    public String getDeviceId() {
        // Uses the same fill-on-first-read caching as getAppVersion, so an empty result from
        // DeviceInfo2 is fetched again on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo2.getDeviceId();
        }
        return deviceId;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserAgentOrOsVersion() {
        // An unset or empty user agent falls back to the OS version, which is itself filled and
        // cached on first use.
        if (TextUtils.isEmpty(userAgent)) {
            return getOsVersion();
        }
        return userAgent;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setTraceId(String val) {
        traceId = val;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getOsVersion() {
        // Filled once from SystemUtils; later calls reuse the cached string unless it came back
        // empty.
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = SystemUtils.getOsVersion();
        }
        return osVersion;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getPushToken() {
        return pushToken;
    }

    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    public boolean isCloudEnabled() {
        return cloudEnabled;
    }

    public String getServerIp() {
        return serverIp;
    }

    public boolean isRealtimeEnabled() {
        return realtimeEnabled;
    }

    public String getDeviceInfo() {
        if (TextUtils.isEmpty(this.deviceInfo)) {
            // Cached like the other lazy fields; an empty result is not stored as final and is
            // queried again.
            this.deviceInfo = DeviceInfo2.getDeviceInfo();
        }
        return this.deviceInfo;
    }

    public String[] getAllowedDomains() {
        // Returns a copy, so changing the returned array leaves the stored domains untouched.
        return this.allowedDomains.clone();
    }

    public int getSessionTimeout() {
        return this.sessionTimeout;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isAnrEnabled() {
        return anrEnabled;
    }

    public void setDebugMode(boolean val) {
        debugMode = val;
    }

    public void setTestMode(boolean val) {
        testMode = val;
    }

    public void setAutoTrackEnabled(boolean val) {
        autoTrackEnabled = val;
    }

    public void setRealtimeEnabled(boolean val) {
        realtimeEnabled = val;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setCompressEnabled(boolean val) {
        compressEnabled = val;
    }

    public void setMaxCacheSize(int val) {
        maxCacheSize = val;
    }

    public void setHostUrl(String val) {
        hostUrl = val;
    }

    /**
     * Plain assignment; this class never increments the count itself, so the caller tracks
     * failures.
     */
    public void setFailCount(int val) {
        failCount = val;
    }

    public void setServerIp(String val) {
        serverIp = val;
    }

    public void setBackupUrl(String val) {
        backupUrlList = val;
    }

    public void setUserAgent(String val) {
        userAgent = val;
    }

    public void setLastErrorCode(int val) {
        lastErrorCode = val;
    }

    public void setReportUrl(String val) {
        reportUrl = val;
    }

    public void setAnrEnabled(boolean val) {
        anrEnabled = val;
    }

    public void setCloudEnabled(boolean val) {
        cloudEnabled = val;
    }

    public void setSampleRate(int val) {
        sampleRate = val;
    }

    public void setBatchSize(int val) {
        batchSize = val;
    }

    public void setSessionId(String val) {
        sessionId = val;
    }

    public void setCrashEnabled(boolean val) {
        crashEnabled = val;
    }

    public void setSessionTimeout(int val) {
        sessionTimeout = val;
    }

    public void setProxyHost(String val) {
        proxyHost = val;
    }

    public void setAppId(String val) {
        appId = val;
    }

    public void setReportIntervalSeconds(int val) {
        // Compared before assignment, because assigning the current value again keeps the existing
        // delay instead of drawing a new one.
        boolean changed = (val != this.reportIntervalSeconds);
        this.reportIntervalSeconds = val;
        if (changed) {
            computeRandomDelay();
        }
    }

    public void setPushToken(String val) {
        pushToken = val;
    }

    public void setAllowedDomains(String[] val) {
        // A null argument is ignored and the previous domains, initially an empty array, stay in
        // place, so getAllowedDomains never returns null.
        if (val != null) {
            this.allowedDomains = val.clone();
        }
    }

    public void setWifiOnly(boolean val) {
        wifiOnly = val;
    }
}
