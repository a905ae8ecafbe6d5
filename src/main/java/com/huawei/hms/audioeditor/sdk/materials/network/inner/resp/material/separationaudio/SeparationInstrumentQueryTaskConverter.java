/*
 * Queries an instrument separation task by its id and maps the reply into a
 * SeparationQueryTaskResp. getDataBody sends only the task id and omits it when empty; unlike the
 * delete converter, it adds no taskType. convert never returns null, since a null reply and a
 * parse that yields null both become an empty response. getDomain resolves the business URL
 * through GrsUtils, and addParameter hands the event back unchanged.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentQueryTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationInstrumentQueryTaskConverter
        extends BaseCloudConverter<SeparationInstrumentQueryTaskEvent, SeparationQueryTaskResp> {
 
    public static final String TAG = "CutColumnContentListConverter";

    @Override
    public SeparationQueryTaskResp convert(Object object) {
        // The null case is logged before the fallback, so in the logs this empty response can be
        // told apart from one parsed from a reply with no fields.
        if (object == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationQueryTaskResp();
        }
        SeparationQueryTaskResp resp = GsonUtils.fromJson(object, SeparationQueryTaskResp.class);
        if (resp == null) {
            resp = new SeparationQueryTaskResp();
        }
        return resp;
    }

    @Override
    public HwJsonObject getDataBody(SeparationInstrumentQueryTaskEvent event) {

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
    public SeparationInstrumentQueryTaskEvent addParameter(SeparationInstrumentQueryTaskEvent event) {
        return event;
    }
}
