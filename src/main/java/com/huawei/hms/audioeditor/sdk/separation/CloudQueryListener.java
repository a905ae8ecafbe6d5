/*
 * Handles the results of polling the status of a cloud separation task for a
 * SeparationCloudDataManager. onFinish reads the response's status and error codes in a fixed
 * order. An empty status, error 2039 or any other positive error ends the job with a failure and
 * sets isComplete. Status "0" means the task is done and starts the downloads. Status "1" also
 * tries downloads while it counts running retries against a time budget, and status "2" counts
 * waiting retries up to a limit of 100.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventSeparation;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;

/**
 * <p>SeparationCloudDataManager</p> Split cloud task listener
 */

public class CloudQueryListener implements CloudCallBackListener {

    public final SeparationCloudDataManager cloudManager;

    /**
     * 构造器
     *
     * @param cloudManager 分离云数据管理
     */
    public CloudQueryListener(SeparationCloudDataManager cloudManager) {
        this.cloudManager = cloudManager;
    }

    @Override
    public void onError(Exception ex) {
        if (cloudManager.separationInfo != null) {
            // The query failure is recorded as result detail "2" and posted as a failed event.
            cloudManager.separationInfo.setResultDetail(String.valueOf(2));
            cloudManager.separationInfo.setEndTime(System.currentTimeMillis());
            cloudManager.separationInfo.setInterfaceType(cloudManager.isUI ? "base" : "file");
            HianalyticsEventSeparation.postEvent(cloudManager.separationInfo, false);
        }
        SeparationFailNotifier.notifyFail("Query task fail", 2, cloudManager.mListener);
    }

    @Override
    public void onUpdate(Object response) {
        SeparationQueryTaskResp resp = (SeparationQueryTaskResp) response;
    }

    @Override
    public void onFinish(Object response) {
        SeparationQueryTaskResp resp = (SeparationQueryTaskResp) response;
        if (TextUtils.isEmpty(resp.getStatusCode())) {
            cloudManager.isComplete = true;
            SeparationFailNotifier.notifyFail("unknown error", -1, cloudManager.mListener);
        } else if (resp.getErrorCode() == 2039) {
            cloudManager.isComplete = true;
            SeparationFailNotifier.notifyFail("error", 2039, cloudManager.mListener);
        } else if (resp.getErrorCode() > 0) {
            cloudManager.isComplete = true;
            SeparationFailNotifier.notifyFail("error", -1, cloudManager.mListener);
        } else {
            // The three status checks are independent ifs, but a status matches at most one; any
            // other non-empty status with no error does nothing.
            if ("0".equals(resp.getStatusCode())) {
                cloudManager.isComplete = true;
                // A finished task with no divide result counts as failure code 4 and nothing is
                // downloaded.
                if (resp.getDivideResult() == null || resp.getDivideResult().isEmpty()) {
                    SeparationFailNotifier.notifyFail("time out", 4, cloudManager.mListener);
                    return;
                }

                cloudManager.downLoadTask(resp);
            }

            if ("1".equals(resp.getStatusCode())) {
                // Budget check: with mAudioTime 180000 and 2 instruments the limit is
                // 180000*2/1000 + 60000 = 60360, so timeOut is called once runningRetryCount*3000
                // exceeds it, at the 21st retry.
                if (cloudManager.runningRetryCount * 3000L > cloudManager.mAudioTime * cloudManager.mInstrumentCount / 1000L + 60000L) {
                    cloudManager.timeOut();
                }
                cloudManager.downLoadTask(resp);//试试下载
                cloudManager.runningRetryCount++;
            }

            if ("2".equals(resp.getStatusCode())) {
                // Retries are counted across calls in the manager, so the 100th "2" response
                // triggers timeOut.
                cloudManager.retryCount++;
                if (cloudManager.retryCount >= 100) {
                    cloudManager.timeOut();
                }
            }
        }
    }
}
