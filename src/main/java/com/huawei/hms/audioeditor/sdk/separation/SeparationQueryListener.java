/*
 * Handles the cloud response to a separation task query and reports it to an
 * AudioSeparationTaskCallBack under the stored taskId. Errors become SDK failure codes, and a
 * finished response is passed on with its task id filled in unless its own error code marks a
 * failure. Nothing is reported without a task callback.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.sdk.AudioSeparationTaskCallBack;
import com.huawei.hms.audioeditor.sdk.HAEAudioSeparationAsyncFile;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;

/**
 * SeparationQueryListener
 *
 */
public class SeparationQueryListener implements CloudCallBackListener {
    public final AudioSeparationTaskCallBack taskCallBack;

    public final String taskId;

    /**
     * The async file argument isn't kept; only the callback and task id are used.
     */
    public SeparationQueryListener(HAEAudioSeparationAsyncFile audioSeparationFile, AudioSeparationTaskCallBack taskCallBack, String taskId) {
        this.taskCallBack = taskCallBack;
        this.taskId = taskId;
    }

    @Override
    public void onError(Exception e) {
        if (taskCallBack == null) {
            return;
        }
        SeparationException err = (SeparationException) e;
        // Codes 1001, 2002, -1 and 2039 map to 4005, 2008, 4008 and 1012; others map to 4004.
        if (err.getErrorCode() == 1001) {
            this.taskCallBack.onFail(taskId, 4005);
        } else if (err.getErrorCode() == 2002) {
            this.taskCallBack.onFail(taskId, 2008);
        } else if (err.getErrorCode() == -1) {
            this.taskCallBack.onFail(taskId, 4008);
        } else if (err.getErrorCode() == 2039) {
            this.taskCallBack.onFail(taskId, 1012);
        } else {
            this.taskCallBack.onFail(taskId, 4004);
        }
    }

    @Override
    public void onFinish(Object obj) {
        SeparationQueryTaskResp queryTaskResp = (SeparationQueryTaskResp) obj;
        if (taskCallBack != null) {
            queryTaskResp.setTaskId(taskId);
            // A finished response can still carry an error: 2039 reports 1012 as in onError, 7049
            // reports 4009, and any other value goes to onResult.
            if (queryTaskResp.getErrorCode() == 2039) {
                if (taskCallBack != null) {
                    taskCallBack.onFail(taskId, 1012);
                }
            } else if (queryTaskResp.getErrorCode() == 7049) {
                if (taskCallBack != null) {
                    taskCallBack.onFail(taskId, 4009);
                }
            } else {
                taskCallBack.onResult(queryTaskResp);
            }
        }
    }

    @Override
    public void onUpdate(Object obj) {
        SeparationQueryTaskResp queryTaskResp = (SeparationQueryTaskResp) obj;
    }
}
