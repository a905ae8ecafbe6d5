/*
 * Turns a cloud separation error into an SDK failure code on the AudioSeparationImpl's callBack;
 * progress and finish events are received but not used.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.AudioSeparationImpl;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;

/**
 * error listener
 */
public class SeparationErrorListener implements CloudCallBackListener {

    public final AudioSeparationImpl separationImpl;

    public SeparationErrorListener(AudioSeparationImpl separationImpl) {
        this.separationImpl = separationImpl;
    }

    @Override
    public void onError(Exception e) {
        // The exception must be a SeparationException or the cast throws. Server codes 1001, 2002,
        // 2042 and 7066 map to 4005, 2008, 4012 and 4009; anything else maps to 4004.
        SeparationException err = (SeparationException) e;
        if (err.getErrorCode() == 1001) {
            this.separationImpl.callBack.onFail(4005);
        } else if (err.getErrorCode() == 2002) {
            this.separationImpl.callBack.onFail(2008);
        } else if (err.getErrorCode() == 2042) {
            this.separationImpl.callBack.onFail(4012);
        } else if (err.getErrorCode() == 7066) {
            this.separationImpl.callBack.onFail(4009);
        } else {
            this.separationImpl.callBack.onFail(4004);
        }
    }

    @Override
    public void onFinish(Object obj) {
        Integer progress = (Integer) obj;
    }

    @Override
    public void onUpdate(Object obj) {
        Integer progress = (Integer) obj;
    }
}
