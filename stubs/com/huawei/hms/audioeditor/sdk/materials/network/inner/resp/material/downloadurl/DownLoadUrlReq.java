// Stand-in for the audio-editor SDK's download address request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;

public class DownLoadUrlReq {
    private final HttpCallBackListener<DownLoadUrlEvent, MaterialsDownLoadUrlResp> listener;

    public DownLoadUrlReq(HttpCallBackListener<DownLoadUrlEvent, MaterialsDownLoadUrlResp> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int downloadUrlReqAsync(DownLoadUrlEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
