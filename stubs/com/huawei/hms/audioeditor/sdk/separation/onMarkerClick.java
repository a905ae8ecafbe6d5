// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): the delete-task answer, only logged.
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class onMarkerClick implements HttpCallBackListener<SeparationDeleteTaskEvent, SeparationQueryTaskResp> {

    public onMarkerClick() {

    }

    @Override
    public void onComplete(SeparationDeleteTaskEvent event, SeparationQueryTaskResp response) {
        SmartLog.i("SeparationCloudDataManager", "delete task done");
    }

    @Override
    public void onError(SeparationDeleteTaskEvent event, int errorCode, String errorMessage) {
        SmartLog.e("SeparationCloudDataManager", "delete task failed: " + errorCode + " " + errorMessage);
    }
}
