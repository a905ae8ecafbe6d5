/*
 * Fetches separation type data for the type named in the event and maps the reply into a
 * SeparationTypeResp. getDataBody puts the event's type under the key alsName with no empty check,
 * so a null or empty type goes into the body as it is. convert returns an empty SeparationTypeResp
 * when the reply is null or parses to null, so it never returns null. getDomain resolves the
 * business URL through GrsUtils.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationAudioTypeConverter extends BaseCloudConverter<SeparationInstrumentTypeEvent, SeparationTypeResp> {
 
    public static final String TAG = "DivideAudioTypeConverter";

    @Override
    public SeparationTypeResp convert(Object object) {
        if (object == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationTypeResp();
        }
        SeparationTypeResp resp = GsonUtils.fromJson(object, SeparationTypeResp.class);
        if (resp == null) {
            resp = new SeparationTypeResp();
        }
        return resp;
    }

    @Override
    public HwJsonObject getDataBody(SeparationInstrumentTypeEvent event) {

        HwJsonObject body = new HwJsonObject();
        body.put("alsName", event.getType());
        return body;

    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    /**
     * The request goes out as GET. How the body from getDataBody travels with a GET request is
     * left to the base converter.
     */
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public SeparationInstrumentTypeEvent addParameter(SeparationInstrumentTypeEvent event) {
        return event;
    }
}
