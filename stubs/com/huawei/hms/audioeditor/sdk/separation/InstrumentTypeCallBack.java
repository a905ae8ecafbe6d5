// Part of the audio-editor SDK's cloud separation that the bundled part lacks (not served): the
// instrument-type answer becomes the list of separable instruments for the caller; a failure goes to
// the caller with its code.
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.AudioSeparationImpl;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationTypeResp;

import java.util.ArrayList;
import java.util.List;

public class InstrumentTypeCallBack implements CloudCallBackListener {
    private final SeparationCloudCallBack callBack;

    public InstrumentTypeCallBack(AudioSeparationImpl separationImpl, SeparationCloudCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFinish(Object result) {
        List<SeparationBean> instruments = new ArrayList<>();
        List<String> names = ((SeparationTypeResp) result).getInstruments();
        if (names != null) {
            for (String name : names) {
                SeparationBean bean = new SeparationBean();
                bean.setInstrument(name);
                instruments.add(bean);
            }
        }
        if (callBack != null) {
            callBack.onFinish(instruments);
        }
    }

    @Override
    public void onUpdate(Object result) {
    }

    @Override
    public void onError(Exception exception) {
        if (callBack != null) {
            callBack.onError(exception instanceof SeparationException
                ? ((SeparationException) exception).getErrorCode() : -1);
        }
    }
}
