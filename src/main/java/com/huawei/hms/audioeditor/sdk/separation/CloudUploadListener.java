/*
 * Reacts to the upload of source audio for a cloud separation job. After a successful upload, it
 * collects the instrument names from the manager's mInstruments, stores them in the analytics info
 * and asks the manager to create a separation task for the uploaded file's id. It also sets the
 * analytics separation type from those names. Upload failures are sorted by the code in the
 * exception message: one is only logged, one reports failure 4 and posts analytics, and the rest
 * report failure 2.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.network.upload.UpLoadEventListener;
import com.huawei.hms.audioeditor.common.network.upload.UploadInfo;
import com.huawei.hms.audioeditor.common.network.upload.UploadProgress;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventSeparation;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;

/**
 * <p>SeparationCloudDataManager</p> Separate cloud uploader listeners
 */
public class CloudUploadListener implements UpLoadEventListener {

    public final SeparationCloudDataManager cloudManager;
    /**
     * Supplies the file id of the uploaded audio for the task request.
     */
    public final SeparationAudioResp audioResp;

    /**
     * 构造器
     *
     * @param cloudManager 分离云数据管理
     * @param audioResp 音频resp
     */
    public CloudUploadListener(SeparationCloudDataManager cloudManager, SeparationAudioResp audioResp) {
        this.cloudManager = cloudManager;
        this.audioResp = audioResp;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onUploadSuccess(UploadInfo upLoadInfo) {
        SmartLog.i("SeparationCloudDataManager", "onUploadSuccess ");
        ArrayList<String> instruments = new ArrayList<>();
        for (SeparationBean bean : cloudManager.mInstruments) {
            instruments.add(bean.getInstrument());
        }
        String instrumentStr = StringUtils.listToString(instruments);
        if (cloudManager.separationInfo != null) {
            cloudManager.separationInfo.instrumentTypes = instrumentStr;
        }

        // With no instrument names no task is requested and no callback is made.
        if (!TextUtils.isEmpty(instrumentStr)) {
            CreateInstrumentSeparationTaskEvent requestEvent = new CreateInstrumentSeparationTaskEvent();
            requestEvent.setInstrument(instrumentStr);
            requestEvent.setFileId(audioResp.getFileId());
            cloudManager.createInstrumentDivideTask(requestEvent, null);
            // This is a substring test, so "leadvocals" also counts as type 1; any list without
            // "vocals" or "accomp" in it becomes type 2.
            if (instrumentStr.contains("vocals") || instrumentStr.contains("accomp")) {
                if (cloudManager.separationInfo != null) {
                    cloudManager.separationInfo.separationType = 1;
                }
            } else {
                if (cloudManager.separationInfo != null) {
                    cloudManager.separationInfo.separationType = 2;
                }
            }
        }
    }

    @Override
    public void onUploading(UploadProgress upLoadProgress) {
        SmartLog.i("SeparationCloudDataManager", "onUploading " + upLoadProgress);
    }

    @Override
    public void onUploadFailed(Exception ex) {
        // The code is found by searching the exception message; the first case only logs and tells
        // no listener.
        if (ex.getMessage().contains("10042003")) {
            SmartLog.i("SeparationCloudDataManager", "onUploadFailed NET_INTERRUPT");
        } else if (ex.getMessage().contains("10000804")) {
            // Only this case records result detail "4" and posts a failed analytics event.
            SeparationFailNotifier.notifyFail("upload fail", 4, cloudManager.mListener);
            if (cloudManager.separationInfo != null) {
                cloudManager.separationInfo.setResultDetail(String.valueOf(4));
                cloudManager.separationInfo.setEndTime(System.currentTimeMillis());
                cloudManager.separationInfo.setInterfaceType(cloudManager.isUI ? "base" : "file");
                HianalyticsEventSeparation.postEvent(cloudManager.separationInfo, false);
            }
        } else {
            SeparationFailNotifier.notifyFail("upload fail", 2, cloudManager.mListener);
        }
    }
}
