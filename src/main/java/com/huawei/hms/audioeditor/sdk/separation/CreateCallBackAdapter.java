/*
 * Adapts AudioSeparationCallBack events to an AudioSeparationCreateCallBack, passing on only the
 * file key: a result whose status is Integer.MAX_VALUE becomes onStart, any other result becomes
 * onResult, and failures become onFail with an empty first argument. Cancel and finish events are
 * ignored, and nothing is forwarded without a create callback.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.AudioSeparationCreateCallBack;
import com.huawei.hms.audioeditor.sdk.HAEAudioSeparationAsyncFile;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

/**
 * CreateCallBackAdapter
 */
public class CreateCallBackAdapter implements AudioSeparationCallBack {

    public final AudioSeparationCreateCallBack createCallBack;

    public CreateCallBackAdapter(HAEAudioSeparationAsyncFile audioSeparationFile, AudioSeparationCreateCallBack createCallBack) {
        this.createCallBack = createCallBack;
    }

    @Override
    public void onResult(SeparationBean result) {
        if (createCallBack == null) {
            return;
        }
        // SeparationResultListener.onUpdate sets this status to mark a started task.
        if (result.getStatus() == Integer.MAX_VALUE) {
            createCallBack.onStart(result.getFileKey());
        } else {
            createCallBack.onResult(result.getFileKey());
        }
    }

    @Override
    public void onFail(int errorCode) {
        if (createCallBack != null) {
            createCallBack.onFail("", errorCode);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish(List<SeparationBean> resultList) {

    }
}
