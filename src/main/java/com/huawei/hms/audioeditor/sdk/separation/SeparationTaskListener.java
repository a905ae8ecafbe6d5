/*
 * Reports a cloud separation task to an AudioSeparationTaskCallBack: a finish event passes its
 * Integer value to onResult, while errors become SDK failure codes tied to the stored taskId.
 * Update events are cast but not used.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.AudioSeparationImpl;
import com.huawei.hms.audioeditor.sdk.AudioSeparationTaskCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;

/**
 * SeparationTaskListener
 *
 */
public class SeparationTaskListener implements CloudCallBackListener {
    public final AudioSeparationTaskCallBack taskCallBack;

    public final String taskId;

    /**
     * separationImpl isn't stored; only the callback and task id are used.
     */
    public SeparationTaskListener(AudioSeparationImpl separationImpl, AudioSeparationTaskCallBack taskCallBack, String taskId) {
        this.taskCallBack = taskCallBack;
        this.taskId = taskId;
    }

    @Override
    public void onError(Exception e) {
        SeparationException err = (SeparationException) e;
        // Codes 1001, 2002, 2042 and 7066 map to 4005, 2008, 4012 and 4009, the rest to 4004, the
        // same mapping as SeparationErrorListener.
        if (err.getErrorCode() == 1001) {
            this.taskCallBack.onFail(taskId, 4005);
        } else if (err.getErrorCode() == 2002) {
            this.taskCallBack.onFail(taskId, 2008);
        } else if (err.getErrorCode() == 2042) {
            this.taskCallBack.onFail(taskId, 4012);
        } else if (err.getErrorCode() == 7066) {
            this.taskCallBack.onFail(taskId, 4009);
        } else {
            this.taskCallBack.onFail(taskId, 4004);
        }
    }

    @Override
    public void onFinish(Object obj) {
        Integer progress = (Integer) obj;
        if (taskCallBack != null) {
            taskCallBack.onResult(progress);
        }

    }

    @Override
    public void onUpdate(Object obj) {
        Integer progress = (Integer) obj;
    }
}
