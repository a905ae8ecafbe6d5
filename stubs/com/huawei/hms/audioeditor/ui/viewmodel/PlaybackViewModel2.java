// Replacement for the audio-editor UI kit's 3D-remix task model (not served): the remix runs in the
// vendor's cloud/AI engine, which isn't available here, so a started task fails at once (status 3,
// failed, on the error data) and none is ever running. Refresh data carries finished results and
// progress data task progress; neither comes without the engine.
package com.huawei.hms.audioeditor.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.remix.HAE3DRemixSetting;
import com.huawei.hms.audioeditor.sdk.remix.RemixBean;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class PlaybackViewModel2 extends ViewModel {
    private static final int REMIX_FAILED = 3;
    private final MutableLiveData<RemixBean> refreshData = new MutableLiveData<>();
    private final MutableLiveData<RemixBean> progressData = new MutableLiveData<>();
    private final MutableLiveData<RemixBean> errorData = new MutableLiveData<>();

    public MutableLiveData<RemixBean> getRefreshData() {
        return refreshData;
    }

    public MutableLiveData<RemixBean> getProgressData() {
        return progressData;
    }

    public MutableLiveData<RemixBean> getErrorData() {
        return errorData;
    }

    /** Accepts the task; it ends at once with a failure on the error data. */
    public boolean startRemixTask(String audioPath, String remixName, HAE3DRemixSetting.RemixType remixType) {
        SmartLog.w("PlaybackViewModel2", "3D remix engine not available: " + remixName);
        RemixBean failed = new RemixBean();
        failed.setInAudioPath(audioPath);
        failed.setOutAudioPath("");
        failed.setRemixType(remixType);
        failed.setStatus(REMIX_FAILED);
        errorData.postValue(failed);
        return true;
    }

    public boolean isRemixRunning(String audioPath, HAE3DRemixSetting.RemixType remixType) {
        return false;
    }

    public void cancelRemixTask(String audioPath, HAE3DRemixSetting.RemixType remixType) {
    }

    public void release() {
    }
}
