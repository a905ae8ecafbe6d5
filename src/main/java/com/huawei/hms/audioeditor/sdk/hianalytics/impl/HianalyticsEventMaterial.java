/*
 * Reports material actions. postEvent copies identifiers, duration, action type, material type and
 * timing from an EventMaterialInfo into a new event, then posts it through HianalyticsLogProvider.
 * It does nothing if AudioFlags.reportDisabled is set or info is null. getCustomizedData exposes
 * those fields, with the material type under the key type.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.AudioFlags;
import com.huawei.hms.audioeditor.sdk.hianalytics.HianalyticsLogProvider;
import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.LinkedHashMap;

/**
 * Material埋点
 *
 */
public class HianalyticsEventMaterial extends BaseInfoGatherEvent {

    private String columnId;

    private String materialId;

    private String materialDuration;

    private int actionType;

    private String materialType;

    /**
     * postEvent
     *
     * @param info        EventMaterialInfo
     * @param isThreeDImp boolean
     */
    @KeepOriginal
    public static void postEvent(EventMaterialInfo info, boolean isThreeDImp) {
        if (AudioFlags.reportDisabled) {
            return;
        }
        HianalyticsEventMaterial event = new HianalyticsEventMaterial();
        if (info != null) {
            // Null identifiers and durations are replaced by "", so these three custom data keys
            // never carry null.
            event.columnId = (info.getColumnId() == null ? "" : info.getColumnId());
            event.materialId = info.getMaterialId() == null ? "" : info.getMaterialId();
            event.materialDuration = info.getMaterialDuration() == null ? "" : info.getMaterialDuration();
            event.actionType = info.getActionType();
            event.startTime = info.getStartTime();
            event.endTime = info.getEndTime();
            event.materialType = info.getMaterialType();
            event.setApiName("Material");
            event.setResult(TextUtils.isEmpty(info.getResultDetail()) ? "0" : info.getResultDetail());
            // The status comes from the isThreeDImp flag, not from the result detail: true gives
            // 0, false gives 1.
            event.setStatusCode(!isThreeDImp ? 1 : 0);
            event.setModule("Material");
            event.setInterfaceType(info.getInterfaceType());
            HianalyticsLogProvider.getInstance().postEvent(event);
        }
    }

    @Override
    public LinkedHashMap<String, String> getCustomizedData() {
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("columnId", columnId);
        data.put("materialId", materialId);
        data.put("materialDuration", materialDuration);
        data.put("actionType", String.valueOf(actionType));
        // materialType is copied without a null guard, so this entry can be null when the info's
        // type is null.
        data.put("type", materialType);
        return data;
    }
}
