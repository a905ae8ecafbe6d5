/*
 * Relays download events for one separated track of a cloud separation job to a per-download
 * MaterialsDownloadListener and to the SeparationCloudDataManager's own callback. Each completion
 * lowers the manager's shared downloadCount. When the count reaches zero in non-async mode, the
 * listener posts analytics and deletes the cloud task. Outside async mode, the completed file's
 * path goes into this listener's SeparationBean, which is then passed to the manager listener's
 * onFinish. Interrupts and errors report failure code 2 to the manager's listener.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import com.huawei.hms.audioeditor.common.network.download.DownLoadEventListener;
import com.huawei.hms.audioeditor.common.network.download.DownloadInfo;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventSeparation;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadListener;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;

/**
 * <p>SeparationCloudDataManager</p> Separate cloud download listener,
 */

public class CloudDownloadListener implements DownLoadEventListener {
    /**
     * Shared with the other download listeners of the same job; its downloadCount, isAsync, taskId
     * and mListener steer what onCompleted does.
     */
    public final SeparationCloudDataManager cloudManager;
    public final MaterialsDownloadListener listener;
    public final String targetDir;
    public final String fileName;
    /**
     * Result entry for this one download; onCompleted fills in its output path before handing it
     * on.
     */
    public final SeparationBean bean;

    /**
     * 构造器
     *
     * @param cloudManager 分离云数据管理
     * @param listener 监听器
     * @param targetDir 目标目录
     * @param fileName 文件名
     * @param bean 分离结果
     */
    public CloudDownloadListener(SeparationCloudDataManager cloudManager, MaterialsDownloadListener listener,
                                 String targetDir, String fileName, SeparationBean bean) {
        this.cloudManager = cloudManager;
        this.listener = listener;
        this.targetDir = targetDir;
        this.fileName = fileName;
        this.bean = bean;
    }

    @Override
    public void onDownloadExists(File file) {

    }

    @Override
    public void onProgressUpdate(int ipProgress) {
        SmartLog.i("SeparationCloudDataManager", "onProgressUpdate progress value is : " + ipProgress);
        if (listener != null) {
            listener.onDownloading(ipProgress);
        }
    }

    @Override
    public void onCompleted(DownloadInfo downLoadInfo) {
        // The count is shared by every download of the task, so only the last one to finish runs
        // the cleanup below; with two tracks it goes 2 to 1 to 0 on the second completion.
        cloudManager.downloadCount--;
        if (cloudManager.downloadCount == 0 && !cloudManager.isAsync) {
            if (cloudManager.separationInfo != null) {
                cloudManager.separationInfo.setEndTime(System.currentTimeMillis());
                // UI-driven jobs are tagged "base" and others "file".
                cloudManager.separationInfo.setInterfaceType(cloudManager.isUI ? "base" : "file");
                HianalyticsEventSeparation.postEvent(cloudManager.separationInfo, true);
            }
            SeparationDeleteTaskEvent deleteTaskEvent = new SeparationDeleteTaskEvent();
            deleteTaskEvent.setTaskId(cloudManager.taskId);
            // Removes the finished task on the server with no callback, so its result is not
            // observed here.
            SeparationCloudDataManager.deleteInstrumentTask(deleteTaskEvent, null);
        }
        File dirs = new File(targetDir);
        // The mkdirs result is only logged; the file object below is built either way.
        if (!dirs.exists()) {
            SmartLog.i("SeparationCloudDataManager", "onCompleted dir.mkdirs : " + dirs.mkdirs());
        }
        File file = new File(dirs, fileName);
        // In async mode the bean is not updated and onFinish is skipped; only the per-download
        // listener hears of success.
        if (!cloudManager.isAsync) {
            bean.setOutAudioPath(file.getPath());
            cloudManager.mListener.onFinish(bean);
        }
        // An IOException from the per-download listener is logged and swallowed, so the method
        // still returns normally.
        try {
            if (listener != null) {
                listener.onDownloadSuccess(file);
            }
        } catch (IOException e) {
            SmartLog.e("SeparationCloudDataManager", "downloadResource error ");
        }
        if (file.exists()) {
            file.isFile();
        }
    }

    @Override
    public void onInterrupted(int errorCode) {
        SmartLog.e("SeparationCloudDataManager", "onInterrupted errorCode value is : " + errorCode);
        if (listener != null) {
            listener.onDownloadFailed(new Exception("download is interrupted, errorCode is: " + errorCode));
        }
        // The manager callback is null-checked here, unlike in onCompleted.
        if (cloudManager.mListener != null) {
            SeparationFailNotifier.notifyFail("Download fail", 2, cloudManager.mListener);
        }
    }

    @Override
    public void onError(Exception ex) {
        SmartLog.e("SeparationCloudDataManager", "onError ex value is : " + ex);
        // A failed download may leave a partial file at the target path, so it is deleted before
        // failure is reported.
        File file = new File(targetDir, fileName);
        if (file.exists() && file.isFile()) {
            SmartLog.e("SeparationCloudDataManager", "onCompleted file. delete : " + file.delete());
        }
        if (listener != null) {
            listener.onDownloadFailed(ex);
        }
        if (cloudManager.mListener != null) {
            SeparationFailNotifier.notifyFail("Download fail", 2, cloudManager.mListener);
        }
    }

}
