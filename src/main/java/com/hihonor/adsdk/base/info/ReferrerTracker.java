/*
 * Keeps, in one process-wide instance, where the app was launched from and the current visit
 * source, and reports both through AdCallback. onActivityCreate reads the launching package from
 * an Activity, first from the hidden mReferrer field and then from getReferrer(). When that
 * package differs from the activity's own package, it stores it and reports with type 0.
 * setVisitSource stores a source and reports with type 1. Each report carries the latest values of
 * both fields, so it includes whatever the other setter last left.
 */
package com.hihonor.adsdk.base.info;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.adsdk.base.track.report.event.AdCallback;
import com.hihonor.adsdk.base.track.report.event.decodeThread;
import com.hihonor.adsdk.base.track.report.util.ReportBuilder;
import com.hihonor.adsdk.common.log.Logger;

import java.lang.reflect.Field;

import unnamed.CommonUtils3;
import unnamed.ConcatUtils;
import unnamed.ErrorTextUtils;

/**
 * 记录App拉起来源
 */
public final class ReferrerTracker {
    private static final String LOG_TAG = "AppStartSource";

    private static final String REFERRER_PACKAGE_KEY = "referrer_package_name";

    private static final String REFERRER_FIELD = "mReferrer";

    /**
     * 记录App从哪里拉起来
     */
    private volatile String sdkReferrer;

    /**
     * 记录访问来源
     */
    private volatile String visitSource;

    private ReferrerTracker() {
    }

    /**
     * The holder class loads on the first call, so the instance is created lazily, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static ReferrerTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    public String getVisitSource() {
        return visitSource == null ? "" : visitSource;
    }

    public void setVisitSource(String source) {
        Logger.debug(LOG_TAG, (Object) ("setVisitSource: " + source));
        visitSource = source;
        // Reports at once with type 1, also sending the current sdkReferrer, which may still be
        // null if no activity has set it.
        reportReferrer(1);
    }

    public String getSdkReferrer() {
        return sdkReferrer == null ? "" : sdkReferrer;
    }

    public void setSdkReferrer(String referrer) {
        Logger.info(LOG_TAG, ConcatUtils.concatTwo("set SDK referrer. sdkVisitSrc=", referrer));
        // An empty referrer is ignored, and any earlier value stays in place.
        if (TextUtils.isEmpty(referrer)) {
            Logger.warn(LOG_TAG, "set SDK referrer is empty.");
            return;
        }
        sdkReferrer = referrer;
    }

    public boolean isReferrerDifferent(String referrer, String activityPackagrName) {
        if (TextUtils.isEmpty(referrer)) {
            Logger.warn(LOG_TAG, CommonUtils3.concatFourStrings("referrer is empty.activityPkgName= ",
                    activityPackagrName, ", referrer= ", referrer));
            return false;
        }

        // For example, referrer com.a with package com.b gives true, while equal strings or an
        // empty referrer give false, so a self-launch or an unknown source updates nothing.
        return !TextUtils.equals(referrer, activityPackagrName);
    }

    public void onActivityCreate(Activity activity) {
        if (activity == null) {
            Logger.warn(LOG_TAG,"onActivityCreate#activity is null.");
            return;
        }

        String referrer = getActivityReferrer(activity);
        String activityPackageName = activity.getPackageName();
        Logger.info(LOG_TAG, CommonUtils3.concatFourStrings("onActivityCreate#referrer: ", referrer,
                ", activityPackage:", activityPackageName));
        boolean isUpdateReferrer = isReferrerDifferent(referrer, activityPackageName);

        // isReferrerDifferent has already rejected empty values, so setSdkReferrer always stores
        // the value here before the type 0 report reads the field.
        if (isUpdateReferrer) {
            setSdkReferrer(referrer);
            reportReferrer(0);
        } else {
            Logger.info(LOG_TAG, "onActivityCreate#isUpdateReferrer is false");
        }
    }

    private void reportReferrer(int type) {
        Logger.info(LOG_TAG, "Report referrer to HA");
        // Reads the raw fields rather than the getters, so either value can be sent as null
        // instead of an empty string.
        new AdCallback("", ReportBuilder.getSessionId()).withVisitSource(visitSource)
            .withReferrer(sdkReferrer)
            .withType(type)
            .report();
    }

    private String getActivityReferrer(Activity activity) {
        try {
            // Activity 的 mReferrer 字段不公开，通过反射读取
            Field field = Activity.class.getDeclaredField(REFERRER_FIELD);

            // Needed because the field is not public; if it is missing or access is refused, the
            // catch reports code 30153 and falls back to getDefaultReferrer.
            field.setAccessible(true);
            String referrer = (String) field.get(activity);
            Logger.info(LOG_TAG, "getActivityReferrer#Referrer:" + referrer);

            if (TextUtils.isEmpty(referrer)) {
                Logger.info(LOG_TAG, "getActivityReferrer#Activity mReferrer is empty, call defaultReferrer");
                referrer = getDefaultReferrer(activity);
            }
            return referrer;
        } catch (Throwable emit) {
            String errMsg = ErrorTextUtils.appendThrowableMessage(
                    new StringBuilder("getActivityReferrer#Get activity referrer error. info:"), emit);
            new decodeThread("", ReportBuilder.getSessionId(), 30153, errMsg).report();
            Logger.error(LOG_TAG, errMsg);
            return getDefaultReferrer(activity);
        }
    }

    private String getDefaultReferrer(Activity activity) {
        try {
            Uri referrerUri = null;
            // Activity.getReferrer exists only from API 22, so older devices always get an empty
            // string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                referrerUri = activity.getReferrer();
            }
            if (referrerUri == null) {
                Logger.info(LOG_TAG, "getDefaultReferrer#No referrer URI found.");
                return "";
            }

            String referrer = referrerUri.getQueryParameter(REFERRER_PACKAGE_KEY);
            if (TextUtils.isEmpty(referrer)) {
                referrer = referrerUri.getHost();
            }

            if (TextUtils.isEmpty(referrer)) {
                Logger.info(LOG_TAG, "getDefaultReferrer#No referrer package name found.");
                return "";
            } else {
                Logger.debug(LOG_TAG, (Object) ("getDefaultReferrer#Referrer Package Name: " + referrer));
                return referrer;
            }
        } catch (Throwable emit) {
            String errMsg = ErrorTextUtils.appendThrowableMessage(
                    new StringBuilder("getDefaultReferrer#Get activity default referrer error. info:"), emit);
            new decodeThread("", ReportBuilder.getSessionId(), 30154, errMsg
            ).report();
            Logger.error(LOG_TAG, errMsg);
            return "";
        }
    }

    public static class SingletonHolder {
        private static final ReferrerTracker INSTANCE = new ReferrerTracker();

        private SingletonHolder() {
        }

        public static ReferrerTracker getInstance() {
            return INSTANCE;
        }
    }
}
