/*
 * Wraps the cloud audio-separation operations: creating a task, querying its status, downloading a
 * result, cancelling, and reading or setting the instrument list. Every call goes to the single
 * AudioSeparationImpl held by the instance. Before delegating, create, query, download and cancel
 * check network availability through the stored application context. When there is no network they
 * report 2009 to the callback, or return silently if the callback is null, and never reach the
 * implementation. A status query rejects an empty task id with 2008 before checking the network.
 * The instrument getter and setter skip the network check and pass straight through.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;
import com.huawei.hms.audioeditor.sdk.separation.CreateCallBackAdapter;
import com.huawei.hms.audioeditor.sdk.separation.SeparationQueryListener;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.framework.common.NetworkUtil;

import java.util.List;

public class HAEAudioSeparationAsyncFile {
    public AudioSeparationImpl separationImpl = new AudioSeparationImpl();

    /**
     * Read from the HAEApplication singleton when the object is created, and used here only for
     * the network checks.
     */
    public Context appContext = HAEApplication.getInstance().getAppContext();

    @KeepOriginal
    public HAEAudioSeparationAsyncFile() {

    }

    @KeepOriginal
    public void createSeparationTask(String path, AudioSeparationCreateCallBack<String> callBack) {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (callBack != null) {
                // No task exists yet, so the failure carries an empty task id instead of a real
                // one.
                callBack.onFail("", 2009);
            }
            return;
        }
        // The callback is wrapped together with a reference to this object, so the adapter can
        // relay results back through it.
        separationImpl.startSeparation(path, new CreateCallBackAdapter(this,callBack));
    }

    @KeepOriginal
    public void queryInstrumentTaskStatus(String taskId, AudioSeparationTaskCallBack<SeparationQueryTaskResp> callBack){
        // This check runs before the network check, so a null or empty id yields 2008 even when
        // offline.
        if (TextUtils.isEmpty(taskId)) {
            if (callBack != null) {
                callBack.onFail(taskId, 2008);
            }
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (callBack != null) {
                callBack.onFail(taskId, 2009);
            }
            return;
        }
        // The listener also receives the task id, so its callbacks can report which task they
        // concern.
        separationImpl.queryTaskStatus(taskId, new SeparationQueryListener(this,callBack, taskId));
    }

    @KeepOriginal
    public void downloadResource(String path, String resourceId, String fileType, MaterialsDownloadCallBack callBack) {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (callBack != null) {
                callBack.onDownloadFailed(2009);
            }
            return;
        }
        separationImpl.downloadAudio(path, resourceId, fileType, callBack);
    }

    @KeepOriginal
    public void cancel(String taskId, AudioSeparationTaskCallBack<Integer> callBack) {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (callBack != null) {
                // The failure reports an empty id rather than the taskId that was passed in.
                callBack.onFail("", 2009);
            }
            return;
        }
        separationImpl.cancelTask(taskId, callBack);
    }

    @KeepOriginal
    public void getInstruments(SeparationCloudCallBack callBack) {
        separationImpl.getInstruments(callBack);
    }

    @KeepOriginal
    public void setInstruments(List<String> instruments) {
        separationImpl.setInstruments(instruments);
    }
}
