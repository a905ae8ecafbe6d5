/*
 * Reports two version strings: the AdsKit version, obtained through a content provider, and the
 * version of an installed package read by PackageVersionUtils. AdsKit values flow from
 * fetchAdsKitVersion into static in-memory fields and into AdPreferences, and the getters read
 * memory first, then preferences, and only then query the provider. The provider query runs on the
 * calling thread, so the getters run it directly only off the main thread; on the main thread they
 * post refreshVersion to a worker, and a first call there can return null.
 */
package com.hihonor.adsdk.base.info;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.storage.AdPreferences;
import com.hihonor.adsdk.common.thread.ThreadUtils;

public class AdsKitVersionRouter {
    private static final String TAG = "PpsRouter";

    /**
     * Keys read from the provider's reply Bundle; the versionCode value is not assumed to be a
     * String.
     */
    private static final String VERSION_NAME_KEY = "versionName";
    private static final String VERSION_CODE_KEY = "versionCode";

    /**
     * SP key for caching AdsKit version name.
     */
    private static final String SP_KEY_ADSKIT_VER = "sp_key_adskit_ver";

    /**
     * SP key for caching AdsKit version code.
     */
    private static final String SP_KEY_ADSKIT_VER_CODE = "sp_key_adskit_ver_code";

    /**
     * Cached AdsKit version name to avoid repeated queries.
     */
    private static String cachedVersionName;

    /**
     * Cached AdsKit version code to avoid repeated queries.
     */
    private static String cachedVersionCode;

    /**
     * Filled lazily by getMmsVersionName and held only in memory; together with mmsVersionCode it
     * is never written to preferences.
     */
    private static String mmsVersionName;

    private static String mmsVersionCode;

    /**
     * Queries the AdsKit version and refreshes the cached values.
     */
    public static void refreshVersion() {
        fetchAdsKitVersion();
    }

    /**
     * Asks the router provider, via ContentResolver.call with method "queryPluginVersion" and the
     * plugin name as the argument, for a Bundle about that plugin; every failure path logs and
     * returns null, so callers need only a null check.
     */
    private static Bundle queryPluginVersion(
            Context context,
            String pluginName) {
        if (context == null) {
            AdLogger.error(
                    TAG,
                    "Invalid Context for calling RouterContentProvider");
            return null;
        }
        if (TextUtils.isEmpty(pluginName)) {
            AdLogger.error(TAG, "Invalid pluginName for querying version");
            return null;
        }
        Uri uri = new Uri.Builder().scheme("content")
                .authority("com.hihonor.id.router.routercontentprovider").build();
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            AdLogger.error(TAG, "Unable to get valid ContentResolver");
            return null;
        }

        try {
            return contentResolver.call(uri, "queryPluginVersion", pluginName, null);
        } catch (IllegalArgumentException e) {
            AdLogger.error(TAG, "Unable to find RouterContentProvider");
            return null;
        } catch (Exception e) {
            AdLogger.error(TAG, "Unexpected error occurred when querying plugin version");
            return null;
        }
    }

    /**
     * If preferences hold a name, it is cached and returned, and a background refresh is still
     * scheduled so a stale stored value is replaced for later calls. With nothing stored, the
     * query runs inline off the main thread, so its result is returned; on the main thread it is
     * deferred and the current cached value, possibly null, is returned.
     */
    public static String getAdsKitVersionName() {
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }

        String versionName = queryLocalVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            cachedVersionName = versionName;
            AdLogger.info(TAG, "getAdsKitVersionName from spCache, versionName is : %s", versionName);
            ThreadUtils.runOnWorker(AdsKitVersionRouter::refreshVersion);
        } else {
            if (!ThreadUtils.isMainThread()) {
                fetchAdsKitVersion();
            } else {
                ThreadUtils.runOnWorker(AdsKitVersionRouter::refreshVersion);
            }
        }

        return cachedVersionName;
    }

    /**
     * 获取MmsVersionCode版本号
     */
    public static String getMmsVersionCode() {
        try {
            if (!TextUtils.isEmpty(mmsVersionCode)) {
                return mmsVersionCode;
            }
            mmsVersionCode = PackageVersionUtils.getVersionCode(HnAds.get().getContext(), "com.hihonor.id");
            AdLogger.info(TAG, "MmsVersion versionCode is : %s", mmsVersionCode);
        } catch (Exception e) {
            AdLogger.error(TAG, "getMmsVersionCode failed,  e: " + e.getMessage());
        }
        return mmsVersionCode;
    }

    /**
     * 获取MmsVersionName版本号
     */
    public static String getMmsVersionName() {
        try {
            if (!TextUtils.isEmpty(mmsVersionName)) {
                return mmsVersionName;
            }
            mmsVersionName = PackageVersionUtils.getVersionName(HnAds.get().getContext(), "com.hihonor.id");
            AdLogger.info(TAG, "MmsVersion versionName is : %s", mmsVersionName);
        } catch (Exception e) {
            AdLogger.error(TAG, "getMmsVersionName failed,  e: " + e.getMessage());
        }
        return mmsVersionName;
    }

    @Nullable
    private static String queryLocalVersionName() {
        try {
            return AdPreferences
                    .getInstance()
                    .getString(SP_KEY_ADSKIT_VER, (String) null);
        } catch (Exception e) {
            AdLogger.error(TAG, "queryLocalAdsKitVer failed,  e: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    private static String loadLocalVersionCode() {
        try {
            return AdPreferences
                    .getInstance()
                    .getString(SP_KEY_ADSKIT_VER_CODE, (String) null);
        } catch (Exception e) {
            AdLogger.error(TAG, "queryLocalAdsKitVer failed,  e: " + e.getMessage());
            return null;
        }
    }

    /**
     * Only non-empty values replace the memory fields and stored keys, so a reply missing one key
     * keeps the previous value for it. Both keys go through one editor and a single apply(), which
     * writes asynchronously; if the editor is null, only memory is updated.
     */
    private static void fetchAdsKitVersion() {
        try {
            BaseBundle bundle = queryPluginVersion(HnAds.get().getContext(), "com.hihonor.mms.ads");
            if (bundle == null) {
                AdLogger.error(TAG, "request failed");
                return;
            }
            String versionName = bundle.getString(VERSION_NAME_KEY);
            // String.valueOf turns an Integer or Long 120 into "120"; an absent key stays null
            // rather than becoming the text "null".
            Object versionCodeObj = bundle.get(VERSION_CODE_KEY);
            String versionCode = versionCodeObj == null ? null : String.valueOf(versionCodeObj);

            SharedPreferences.Editor edit = AdPreferences.getInstance().getEditor();

            if (!TextUtils.isEmpty(versionName)) {
                cachedVersionName = versionName;
                if (edit != null) {
                    edit.putString(SP_KEY_ADSKIT_VER, versionName);
                }
            }

            if (!TextUtils.isEmpty(versionCode)) {
                cachedVersionCode = versionCode;
                if (edit != null) {
                    edit.putString(SP_KEY_ADSKIT_VER_CODE, versionCode);
                }
            }

            if (edit != null) {
                edit.apply();
            }

            AdLogger.info(TAG, "AdsKit versionName is : %s", cachedVersionName);
        } catch (Exception e) {
            AdLogger.error(TAG, "getAdsKitVersionName failed,  e: " + e.getMessage());
        }
    }

    /**
     * Same lookup order as getAdsKitVersionName, except that a code found in preferences is
     * returned without scheduling a refresh, so it stays until another path runs
     * fetchAdsKitVersion.
     */
    public static String getAdsKitVersionCode() {
        try {
            if (!TextUtils.isEmpty(cachedVersionCode)) {
                return cachedVersionCode;
            }

            String localVersionCode = loadLocalVersionCode();
            if (!TextUtils.isEmpty(localVersionCode)) {
                cachedVersionCode = localVersionCode;
                AdLogger.info(
                        TAG,
                        "getAdsKitVersionCode from spCache, versionName is : %s",
                        localVersionCode);
            } else {
                if (!ThreadUtils.isMainThread()) {
                    fetchAdsKitVersion();
                } else {
                    ThreadUtils.runOnWorker(AdsKitVersionRouter::refreshVersion);
                }
            }
        } catch (Exception e) {
            AdLogger.error(TAG, "getAdsKitVersionCode failed,  e: " + e.getMessage());
        }
        return cachedVersionCode;
    }
}
