/*
 * Creates a separation task for a file id and maps the reply into a SeparationCreateTaskResp, the
 * same response type the instrument task converter uses. getDataBody carries only the file id;
 * unlike the instrument variant, it sends no instrument. convert never returns null, because both
 * a null reply and a parse that yields null produce an empty response. getDomain resolves the
 * business URL through GrsUtils with the app context.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationCreateTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationCreateTaskConverter
        extends BaseCloudConverter<SeparationCreateTaskEvent, SeparationCreateTaskResp> {
 
    public static final String TAG = "DivideCreateTaskConverter";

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
    public HwJsonObject getDataBody(SeparationCreateTaskEvent event) {

        HwJsonObject body = new HwJsonObject();
        // When the file id is empty or null, the body is {} and carries no id.
        if (StringUtils.isNotEmpty(event.getFileId())) {
            body.put("fileId", event.getFileId());
        }
        return body;

    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public SeparationCreateTaskEvent addParameter(SeparationCreateTaskEvent event) {
        return event;
    }
}
