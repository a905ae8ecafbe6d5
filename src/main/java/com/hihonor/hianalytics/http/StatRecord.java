/*
 * Models one row of daily statistics, keyed by day, package, process, time zone, SDK version and
 * app version, together with a list of app entries. The first constructor starts a new record
 * holding a single entry; the second takes id, request id, state and the entry list as already
 * known values. toContentValues fills a database row and fillJson fills an upload object, and both
 * embed the entry list as JSON text built by toAppInfoJson. Equality uses the ids when both are
 * positive, otherwise the key fields; hashCode uses only the key fields.
 */
package com.hihonor.hianalytics.http;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 统计项对象(对应数据库表中的一行数据)
 */
public class StatRecord extends BaseStatData {
    protected String packageName;
    protected String processName;
    protected String sTimeDay;
    /**
     * Written out as the _processInfo JSON text; the second constructor keeps whatever list
     * reference it is given, including null.
     */
    protected List<AppInfo2> appInfos;

    public StatRecord(String processName, String packageName,String sTimeDay,String sTimeZone,String sdkVersion,
                      String appVersion, long cTime, String appId, String tag, int initTimes) {
        super(sTimeZone, sdkVersion, appVersion, cTime);
        this.processName = processName;
        this.packageName = packageName;
        this.sTimeDay = sTimeDay;
        appInfos = new ArrayList<>();
        AppInfo2 appInfo = new AppInfo2();
        appInfo.setAppId(appId);
        appInfo.setTag(tag);
        // Joins creation time and count with a dash, e.g. cTime 1000 and initTimes 3 give
        // "1000-3".
        appInfo.setInitTimes(cTime+"-"+initTimes);
        appInfos.add(appInfo);
    }

    @Override
    @NonNull
    public ContentValues toContentValues(@NonNull ContentValues values) {
        // Clearing first lets a caller reuse one ContentValues without keys left over from an
        // earlier record.
        values.clear();
        values.put("_sTimeDay", sTimeDay);
        values.put("_cTime", cTime);
        values.put("_sTime", sTime);
        values.put("_sTimeZone", sTimeZone);
        values.put("_sdkVersion", sdkVersion);
        values.put("_appVersion", appVersion);
        values.put("_packageName", packageName);
        values.put("_state", state);
        values.put("_reqId", reqId);
        values.put("_processName", processName);
        // The whole entry list goes into one column as JSON array text.
        values.put("_processInfo", toAppInfoJson().toString());
        return values;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof StatRecord) {
            StatRecord item = (StatRecord) obj;
            // Two records that both have positive ids match only on id; otherwise the six key
            // fields decide, and cTime, state, reqId and the entries are never compared.
            if (this.id > 0 && item.id > 0) {
                return this.id == item.id;
            }
            if (!Objects.equals(this.sTimeDay, item.sTimeDay)) {
                return false;
            }
            if (!Objects.equals(this.packageName, item.packageName)) {
                return false;
            }
            if (!Objects.equals(this.processName, item.processName)) {
                return false;
            }
            if (!Objects.equals(this.sTimeZone, item.sTimeZone)) {
                return false;
            }
            if (!Objects.equals(this.sdkVersion, item.sdkVersion)) {
                return false;
            }
            if (!Objects.equals(this.appVersion, item.appVersion)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same six key fields that equals checks, multiplying by 31 at each step and
        // counting null as 0.
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (processName != null ? processName.hashCode() : 0);
        result = 31 * result + (sTimeZone != null ? sTimeZone.hashCode() : 0);
        result = 31 * result + (sTimeDay != null ? sTimeDay.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (appVersion != null ? appVersion.hashCode() : 0);
        return result;
    }
    @NonNull
    public final JSONArray toAppInfoJson() {
        // This local array shadows the field, so the loop below reads this.appInfos explicitly.
        JSONArray appInfos = new JSONArray();
        // Any exception is swallowed, and the entries added so far are returned, so the result may
        // be partial or empty but never null.
        try {
            if (this.appInfos!=null) {
                for (AppInfo2 appInfo : this.appInfos) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("appid", appInfo.getAppId());
                    jsonObject.put("tag",appInfo.getTag());
                    jsonObject.put("initTimes", appInfo.getInitTimes());
                    appInfos.put(jsonObject);
                }
            }
        } catch (Exception ignored) {
        }
        return appInfos;
    }

    public List<AppInfo2> getAppInfos() {
        return appInfos;
    }

    public String getSTimeDay() {
        return sTimeDay;
    }


    /**
     * Unlike the first constructor, this one creates no app entry and stores the given state
     * directly.
     */
    public StatRecord(
        long id,String processName,long cTime,String packageName,List<AppInfo2> appInfos,
        String sTimeDay,String sTimeZone,String sdkVersion,String appVersion,long initTimes,String reqId,int state) {
        super(id, 0, cTime, sTimeZone, "", sdkVersion, appVersion, reqId);
        this.processName = processName;
        this.packageName = packageName;
        this.sTimeDay = sTimeDay;
        // The superclass call does not take the state, so it is assigned here.
        this.state = state;
        this.appInfos = appInfos;
    }

    @Override
    public void fillJson(@NonNull JSONObject obj) throws JSONException {
        // Id and creation time are sent as strings, unlike the numeric values put in
        // toContentValues.
        obj.put("haStatDataId", String.valueOf(id));
        obj.put("haStatCreateTime", String.valueOf(cTime));
        obj.put("haStatTimeZone", sTimeZone);
        obj.put("_lib_ver", sdkVersion);
        obj.put("_app_ver", appVersion);
        obj.put("_packageName", packageName);
        obj.put("_processName", processName);
        obj.put("_sTimeDay", sTimeDay);
        // Uses the same JSON text as the _processInfo column, so storage and upload share one
        // format.
        obj.put("_processInfo", toAppInfoJson().toString());
    }
    /**
     * 描述: AppInfo记录
     */
    public static final class AppInfo2{
        private String appId;
        private String tag;
        private String initTimes;
        /**
         * An entry matches only when both appId and tag are equal, with null equal only to null.
         */
        public boolean matches(String appId, String tag) {
            return Objects.equals(this.appId, appId) && Objects.equals(this.tag,tag);
        }

        public String getInitTimes() {
            return initTimes;
        }

        public String getTag() {
            return tag;
        }

        public void setInitTimes(String initTimes) {
            this.initTimes = initTimes;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
