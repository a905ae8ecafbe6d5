// Stand-in for the audio-editor SDK's material detail request (Huawei's cloud services can't be
// had here): sending it ends in the listener's onError.
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailResp;

public class ContentDetailReq {
    private final HttpCallBackListener<ContentDetailEvent, ContentDetailResp> listener;

    public ContentDetailReq(HttpCallBackListener<ContentDetailEvent, ContentDetailResp> listener) {
        this.listener = listener;
    }

    /** Returns 0: the request is on its way. */
    public int columnDetailReqAsync(ContentDetailEvent event) {
        return BaseCloudConverter.send(event, listener);
    }
}
