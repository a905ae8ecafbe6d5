/*
 * Prepares the request that describes an audio file for separation and maps the reply into a
 * SeparationAudioResp. getDataBody copies the file's sha256, size, type and duration into a JSON
 * body and skips the first three when unset. convert falls back to an empty response on a null
 * reply or a null parse, so it never returns null. getDomain resolves the business URL through
 * GrsUtils.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationAudioConverter extends BaseCloudConverter<SeparationAudioEvent, SeparationAudioResp> {
 
    public static final String TAG = "DivideAudioConverter";

    @Override
    public SeparationAudioResp convert(Object object) {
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
    public HwJsonObject getDataBody(SeparationAudioEvent event) {

        HwJsonObject body = new HwJsonObject();
        if (StringUtils.isNotEmpty(event.getSha256())) {
            body.put("sha256", event.getSha256());
        }
        // A size of 0 counts as unset and is left out of the body.
        if (event.getResourceSize() != 0L) {
            body.put("resourceSize", event.getResourceSize());
        }
        if (StringUtils.isNotEmpty(event.getFileType())) {
            body.put("fileType", event.getFileType());
        }
        // Duration is sent in every case, even when 0. For example, an empty sha256, size 0, type
        // mp3 and duration 0 give the body {fileType: mp3, duration: 0}.
        body.put("duration", event.getDuration());

        return body;

    }

    @Override
    public String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public SeparationAudioEvent addParameter(SeparationAudioEvent event) {
        return event;
    }
}
