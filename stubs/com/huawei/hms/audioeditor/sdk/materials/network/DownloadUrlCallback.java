// Replacement for the audio-editor SDK's download-address reply handler (not served): reports the
// request to analytics and hands the address (or a MaterialsException) to the listener.
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;

public class DownloadUrlCallback implements HttpCallBackListener<DownLoadUrlEvent, MaterialsDownLoadUrlResp> {
    private final CloudCallBackListener listener;
    private final EventMaterialInfo info;

    public DownloadUrlCallback(CloudCallBackListener listener, EventMaterialInfo info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(DownLoadUrlEvent event, MaterialsDownLoadUrlResp response) {
        info.setEndTime(System.currentTimeMillis());
        HianalyticsEventMaterial.postEvent(info, true);
        listener.onFinish(response);
    }

    @Override
    public void onError(DownLoadUrlEvent event, int errorCode, String errorMessage) {
        info.setEndTime(System.currentTimeMillis());
        info.setResultDetail(String.valueOf(errorCode));
        HianalyticsEventMaterial.postEvent(info, false);
        listener.onError(new MaterialsException(errorMessage, errorCode));
    }
}
