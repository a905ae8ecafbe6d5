/*
 * Creates an instrument separation task for a file id and maps the reply into a
 * SeparationCreateTaskResp. getDataBody sends the file id together with the chosen instrument.
 * convert replaces a null reply or a null parse with an empty response. getDomain resolves the
 * business URL through GrsUtils, and addParameter returns the event unchanged.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationCreateInstrumentTaskConverter
        extends BaseCloudConverter<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> {
 
    public static final String TAG = "DivideCreateInstrumentTaskConverter";

    @Override
    public SeparationCreateTaskResp convert(Object object) {
        if (object == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationCreateTaskResp();
        }
        SeparationCreateTaskResp resp = GsonUtils.fromJson(object, SeparationCreateTaskResp.class);
        if (resp == null) {
            resp = new SeparationCreateTaskResp();
        }
        return resp;
    }

    @Override
    public HwJsonObject getDataBody(CreateInstrumentSeparationTaskEvent event) {

        HwJsonObject body = new HwJsonObject();
        // The instrument is added only alongside a non-empty file id. An empty file id yields the
        // empty body {} and the instrument is dropped, while file id abc with instrument x gives
        // {fileId: abc, instrument: x}.
        if (StringUtils.isNotEmpty(event.getFileId())) {
            body.put("fileId", event.getFileId());
            body.put("instrument", event.getInstrument());
        }
        return body;

    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public CreateInstrumentSeparationTaskEvent addParameter(CreateInstrumentSeparationTaskEvent event) {
        return event;
    }
}
