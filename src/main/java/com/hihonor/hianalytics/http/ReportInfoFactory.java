/*
 * Builds the three objects a report is assembled from: event info, a package header, and base info
 * for a batch. Most values come from the startPos singleton, HaDataHelper and SdkState, each
 * looked up by appId and channel. The user id in the base info comes from a fallback chain. The
 * last fallback is a random UUID saved in the "global_v2" preferences, so a device that never gets
 * any other id keeps the same generated one across calls.
 */
package com.hihonor.hianalytics.http;

import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hianalytics.util.AppUtils;
import com.hihonor.hianalytics.util.SharedPrefs;
import com.hihonor.hianalytics.util.SystemUtils;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 上报信息构建类
 */
public abstract class ReportInfoFactory {
    /**
     * 创建事件信息对象
     *
     * @param extra 附加字段，仅在开启时设置
     * @param key 标识，同时用于获取渠道
     * @param type 类型，用于拼接服务名
     * @param data 数据字段
     * @param jsonObject JSON对象
     * @return markerOffsetX对象
     */
    public static markerOffsetX createEventInfo(String extra,
        String key,
        String type,
        String data,
        JSONObject jsonObject) {
        markerOffsetX eventInfo = new markerOffsetX();
        // The extra field stays unset unless extras are enabled, whatever the caller passes.
        if (SystemUtils.isExtraEnabled()) {
            eventInfo.setExtra(extra);
        }
        eventInfo.setChannel(SdkState.getChannel(key));
        eventInfo.setKey(key);
        eventInfo.setData(data);
        eventInfo.setJson(jsonObject);
        // The service name wraps the type, so type "oper" gives "hioperqrt".
        eventInfo.setServiceName("hi" + type + "qrt");
        return eventInfo;
    }

    /**
     * 创建包头信息对象
     *
     * @param appId 应用标识
     * @param channel 渠道
     * @param tag 标签，为空时使用默认标签
     * @return ToastTimeoutTask对象
     */
    public static ToastTimeoutTask createHeaderInfo(String appId, String channel, String tag) {
        String tagValue = tag;
        // Both a null tag and an empty tag fall back to the SDK default tag.
        if (TextUtils.isEmpty(tag)) {
            tagValue = SdkState.getDefaultTag();
        }
        ToastTimeoutTask header = new ToastTimeoutTask();
        fillHeaderInfo(header, channel, appId, tagValue);
        return header;
    }

    /**
     * 创建上报基础信息对象
     *
     * @param appId 应用标识
     * @param channel 渠道
     * @param list 事件列表，非空时附带进程名
     * @return AdCallback对象
     */
    public static AdCallback createReportInfo(String appId, String channel, List<clipFragment> list) {
        AdCallback info = new AdCallback();
        fillBaseInfo(info, appId, channel, list);
        return info;
    }

    private static void fillBaseInfo(AdCallback info,
        String appId,
        String channel,
        List<clipFragment> list) {
        if (info == null) {
            return;
        }
        String identifier = startPos.getInstance().getIdentifier(appId, channel);
        currentMode mode = startPos.getInstance().getCurrentMode(appId, channel);
        // All three ids default to empty strings, so a status not handled below sends empty values
        // rather than nulls.
        String udid = "";
        String imei = "";
        String sn = "";
        // Only one of udid, sn or imei receives the mode's value, chosen by the current status.
        // The other two stay empty.
        switch (mode.getStatus()) {
            case UDID:
                udid = mode.getValue();
                break;
            case SN:
                sn = mode.getValue();
                break;
            case IMEI:
                imei = mode.getValue();
                break;
        }
        info.setSid(identifier);
        boolean isIdGlobal = HaDataHelper.isGlobalId(appId, channel);
        info.setUserId(getUserId(appId, channel, isIdGlobal));
        info.setImei(imei);
        info.setAppVersion(startPos.getInstance().getNodeId(appId, channel));
        info.setBuildTag(startPos.getInstance().getEventTime(appId, channel));
        String deviceTag = HaDataHelper.getDeviceTag(appId, channel);
        info.setUdid(udid);
        info.setSn(sn);
        info.setDeviceTag(deviceTag);
        info.setSessionStamp(HaDataHelper.getSessionStamp(appId));
        // The process name is added only when the list is non-null and has at least one element.
        if (list == null ? false : list.size() > 0) {
            info.setProcessName(SystemUtils.getProcessName());
        }
    }

    /**
     * Resolution order is: the stored id; then "" if global ids are off; then the cached id; then
     * the per-appId value in "global_v2"; then the SDK device id; then the saved or newly
     * generated "uuid". The first non-empty value wins.
     */
    private static String getUserId(String appId, String channel, boolean isIdGlobal) {
        String userId = HaDataHelper.getStoredId(appId, channel); // 已存储的 id。
        if (!TextUtils.isEmpty(userId)) { // 已经存过id的情况，直接返回该id
            return userId;
        }

        if (!isIdGlobal) {  // id 未存过，且未开启全局id
            return "";
        }

        userId = HaDataHelper.getCachedId(appId, channel);
        if (TextUtils.isEmpty(userId)) {
            // 从全局 sp 中按 appId 读取 id 并保存
            String id = SharedPrefs.getString("global_v2", appId, "");
            // The value read from preferences is written back as the stored id even when it is
            // empty.
            HaDataHelper.setStoredId(id, appId, channel);
            userId = id;
        }

        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        String sdkId = SdkState.getDeviceId(isIdGlobal); // 尝试从sdk获取id。
        if (!TextUtils.isEmpty(sdkId)) {
            return sdkId;
        }

        String globalUdidKey = "uuid";
        // 读取已保存的 uuid，不存在则随机生成并保存。
        String id = SharedPrefs.getString("global_v2", globalUdidKey, "");
        if (TextUtils.isEmpty(id)) {
            // Removing the dashes from a random UUID leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            bottomDialog.getInstance().getConfig().setUuid(id);
            SharedPrefs.putString("global_v2", globalUdidKey, id);
        } else {
            // The config's uuid is updated in both branches, so it matches the saved value even
            // when nothing new was generated.
            bottomDialog.getInstance().getConfig().setUuid(id);
        }
        return id;
    }

    private static void fillHeaderInfo(ToastTimeoutTask header, String channel, String appId, String tag) {
        header.setSdkVersion(SdkState.getSdkVersion());
        Pair<String, String> namesPair = startPos.getInstance().getNamesPair(appId, channel);
        // The header's app id comes from AppUtils, not from the appId argument. The argument is
        // used only for the per-app lookups.
        header.setAppId(AppUtils.getAppId());
        header.setFirstName(namesPair.first);
        header.setSecondName(namesPair.second);
        header.setRegion(SdkState.getRegion());
        header.setTag(tag);
        header.setBatchCount(startPos.getInstance().getBatchCount(appId, channel));
        header.setSessionTag(startPos.getInstance().getSessionTag(appId, channel));
        header.setTagForApp(HaDataHelper.getTagForApp(appId));
        header.setAppTag(HaDataHelper.getAppTag(appId));
        header.setUdidTag(HaDataHelper.getUdidTag(appId));
    }
}
