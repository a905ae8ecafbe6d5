/*
 * Deletes an instrument separation task and maps the reply into a SeparationQueryTaskResp, the
 * same type the query converter returns. getDataBody sends the task id when it is non-empty, plus
 * a fixed task type. getHttpMethod picks POST, and getDomain resolves the business URL through
 * GrsUtils. convert replaces a null reply or a null parse with an empty response, so callers never
 * get null.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationDeleteTaskConverter
        extends BaseCloudConverter<SeparationDeleteTaskEvent, SeparationQueryTaskResp> {
 
    public static final String TAG = "CutColumnContentListConverter";

    @Override
    public SeparationQueryTaskResp convert(Object object) {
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
    public HwJsonObject getDataBody(SeparationDeleteTaskEvent event) {

        HwJsonObject body = new HwJsonObject();
        // The task id is optional in the body, but taskType is added in every case.
        if (StringUtils.isNotEmpty(event.getTaskId())) {
            body.put("taskId", event.getTaskId());
        }
        // This is a fixed value. An empty task id gives {taskType: instrument}, and task id t1
        // gives {taskId: t1, taskType: instrument}.
        body.put("taskType", "instrument");

        return body;

    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public SeparationDeleteTaskEvent addParameter(SeparationDeleteTaskEvent event) {
        return event;
    }
}
