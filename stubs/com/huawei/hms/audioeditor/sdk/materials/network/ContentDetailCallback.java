// Replacement for the audio-editor SDK's material-detail reply handler (not served): the materials
// go to the listener, a failure as a MaterialsException.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailResp;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;

public class ContentDetailCallback implements HttpCallBackListener<ContentDetailEvent, ContentDetailResp> {
    private final int[] reqCounts;
    private final CloudCallBackListener listener;

    public ContentDetailCallback(int[] reqCounts, CloudCallBackListener listener, ContentDetailEvent event, String sign) {
        this.reqCounts = reqCounts;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(ContentDetailEvent event, ContentDetailResp response) {
        reqCounts[0]++;
        listener.onFinish(DataConvert.contentResp2MTSContents(response));
    }

    @Override
    public void onError(ContentDetailEvent event, int errorCode, String errorMessage) {
        reqCounts[1]++;
        listener.onError(new MaterialsException(errorMessage, errorCode));
    }
}
