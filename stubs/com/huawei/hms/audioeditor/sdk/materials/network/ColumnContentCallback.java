// Replacement for the audio-editor SDK's column-content reply handler (not served): the materials go
// to the listener as a MaterialsCutContentResp, a failure as a MaterialsException.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListResp;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;

public class ColumnContentCallback implements HttpCallBackListener<ColumnContentListEvent, ColumnContentListResp> {
    private final int[] reqCounts;
    private final CloudCallBackListener listener;

    public ColumnContentCallback(int[] reqCounts, CloudCallBackListener listener, ColumnContentListEvent event) {
        this.reqCounts = reqCounts;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(ColumnContentListEvent event, ColumnContentListResp response) {
        reqCounts[0]++;
        listener.onFinish(DataConvert.contentResp2MTSContentsResp(response));
    }

    @Override
    public void onError(ColumnContentListEvent event, int errorCode, String errorMessage) {
        reqCounts[1]++;
        listener.onError(new MaterialsException(errorMessage, errorCode));
    }
}
