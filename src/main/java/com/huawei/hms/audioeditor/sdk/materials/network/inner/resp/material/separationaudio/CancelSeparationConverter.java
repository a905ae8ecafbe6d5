/*
 * Builds the request body for cancelling a separation task and turns the server's reply into a
 * SeparationAudioResp. getDataBody sends the task id only when it is non-empty, getDomain resolves
 * the business URL through GrsUtils using the app context, and addParameter passes the event
 * through unchanged. convert never returns null: a null reply, or a parse that yields null, both
 * give an empty SeparationAudioResp.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class CancelSeparationConverter extends BaseCloudConverter<CancelSeparationEvent, SeparationAudioResp> {
 
    public static final String TAG = "DivideAudioConverter";

    @Override
    public SeparationAudioResp convert(Object object) {
        // A null reply is logged and replaced by an empty response, so callers can read its fields
        // without a null check.
        if (object == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationAudioResp();
        }
        SeparationAudioResp resp = GsonUtils.fromJson(object, SeparationAudioResp.class);
        if (resp == null) {
            resp = new SeparationAudioResp();
        }
        return resp;
    }

    @Override
    public HwJsonObject getDataBody(CancelSeparationEvent event) {

        HwJsonObject body = new HwJsonObject();
        if (StringUtils.isNotEmpty(event.getTaskId())) {
            body.put("taskId", event.getTaskId());
        }
        return body;

    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public CancelSeparationEvent addParameter(CancelSeparationEvent event) {
        return event;
    }
}
