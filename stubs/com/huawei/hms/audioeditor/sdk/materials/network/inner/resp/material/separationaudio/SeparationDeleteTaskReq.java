// Stand-in for the audio-editor SDK's separation delete request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;

public class SeparationDeleteTaskReq {
    private final HttpCallBackListener<SeparationDeleteTaskEvent, SeparationQueryTaskResp> listener;

    public SeparationDeleteTaskReq(HttpCallBackListener<SeparationDeleteTaskEvent, SeparationQueryTaskResp> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int columnContentReqAsync(SeparationDeleteTaskEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
