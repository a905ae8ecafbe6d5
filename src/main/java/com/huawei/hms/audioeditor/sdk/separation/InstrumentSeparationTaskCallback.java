/*
 * Handles the server's reply to a request that creates an instrument separation task, using the
 * shared SeparationCloudDataManager for state. On success it stores the task id on the manager. In
 * async mode it passes that id to the manager's listener. Otherwise it starts a thread that asks
 * the manager for the task status until the manager's isComplete flag is set, then reports the
 * creation response to the callback listener. On failure it notifies the manager's listener and
 * posts an analytics event built from the manager's separationInfo.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventSeparation;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventBaseInfo;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationCreateTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class InstrumentSeparationTaskCallback
    implements HttpCallBackListener<CreateInstrumentSeparationTaskEvent, SeparationCreateTaskResp> {

    public final CloudCallBackListener callBackListener;

    public final SeparationCloudDataManager cloudDataManager;

    public InstrumentSeparationTaskCallback(SeparationCloudDataManager separationCloudDataManager, CloudCallBackListener cloudCallBackListener) {
        cloudDataManager = separationCloudDataManager;
        callBackListener = cloudCallBackListener;
    }

    @Override
    public void onComplete(CreateInstrumentSeparationTaskEvent event,
        SeparationCreateTaskResp separationCreateTaskResp) {
        // The id is stored before either branch so that the manager and its listener can read it
        // later.
        cloudDataManager.taskId = separationCreateTaskResp.getTaskId();
        if (cloudDataManager.isAsync) {
            if (cloudDataManager.mListener != null) {
                cloudDataManager.mListener.onFinish(cloudDataManager.taskId);
            }
        } else {
            // Polling starts before onFinish is called, so the status queries run in parallel with
            // the listener's handling of the response.
            new Thread(() -> pollUntilComplete(separationCreateTaskResp)).start();
            CloudCallBackListener cloudCallBackListener = callBackListener;
            if (cloudCallBackListener != null) {
                cloudCallBackListener.onFinish(separationCreateTaskResp);
            }
        }
    }

    @Override
    public void onError(CreateInstrumentSeparationTaskEvent event, int i, String str) {
        SmartLog.e("SeparationCloudDataManager", "createInstrumentDivideTask error: ");
        // Only the manager's listener hears of the failure; callBackListener is not told.
        if (cloudDataManager.mListener != null) {
            SeparationFailNotifier.notifyFail(str, i, cloudDataManager.mListener);
        }

        EventBaseInfo eventBaseInfo = cloudDataManager.separationInfo;
        if (eventBaseInfo != null) {
            // The result detail defaults to "2". Error code 2002 replaces it with "0" and posts
            // the event with true; every other code posts it with false.
            eventBaseInfo.setResultDetail(String.valueOf(2));
            cloudDataManager.separationInfo.setEndTime(System.currentTimeMillis());
            cloudDataManager.separationInfo.setInterfaceType(cloudDataManager.isUI ? "base" : "file");
            if (i == 2002) {
                cloudDataManager.separationInfo.setResultDetail("0");
                HianalyticsEventSeparation.postEvent(cloudDataManager.separationInfo, true);
            } else {
                HianalyticsEventSeparation.postEvent(cloudDataManager.separationInfo, false);
            }
        }
    }

    // Queries the task status every three seconds until the manager reports completion.
    private void pollUntilComplete(SeparationCreateTaskResp separationCreateTaskResp) {
        // The loop ends only when something else sets isComplete. An interrupted sleep is logged
        // and the loop goes on.
        while (!cloudDataManager.isComplete) {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                SmartLog.e("SeparationCloudDataManager", "createInstrumentDivideTask sleep error ");
            }
            // Checking again after the sleep avoids one extra status query once the task has
            // completed.
            if (cloudDataManager.isComplete) {
                return;
            }

            cloudDataManager.startQueryInstrumentTaskStatus(separationCreateTaskResp.getTaskId());
        }
    }
}
