/*
 * Receives cloud separation events for an AudioSeparationImpl, turns them into callBack calls and
 * keeps the static runningTaskCount in step. With localInput the payload is a file key: an update
 * reports the task as started and the finish reports the key. Otherwise each finish carries one
 * separated track, which is moved to its output path, reported and collected until the collected
 * count equals the number of requested beans, when onFinish gets the whole list.
 */
package com.huawei.hms.audioeditor.sdk.separation;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.AudioSeparationImpl;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;

import java.io.File;

/**
 * Separation result listener
 */
public class SeparationResultListener implements CloudCallBackListener<Object> {

    public final AudioSeparationImpl separationImpl;

    public SeparationResultListener(AudioSeparationImpl separationImpl) {
        this.separationImpl = separationImpl;
    }

    @Override
    public void onError(Exception e) {
        // Every error ends the task, so the running count drops before any mapping, even for a
        // null exception.
        AudioSeparationImpl.runningTaskCount--;
        if (null == e) {
            this.separationImpl.callBack.onFail(4004);
            return;
        }
        // Server codes map to SDK codes, e.g. 2016 gives 4003 and 4 gives 1013; unknown codes give
        // 4004.
        SeparationException err = (SeparationException) e;
        if (err.getErrorCode() == 1001) {
            this.separationImpl.callBack.onFail(4005);
        } else if (err.getErrorCode() == 2002) {
            this.separationImpl.callBack.onFail(2008);
        } else if (err.getErrorCode() == -1) {
            this.separationImpl.callBack.onFail(4008);
        } else if (err.getErrorCode() == 2039) {
            this.separationImpl.callBack.onFail(1012);
        } else if (err.getErrorCode() == 2016) {
            this.separationImpl.callBack.onFail(4003);
        } else if (err.getErrorCode() == 2019) {
            this.separationImpl.callBack.onFail(8011);
        } else if (err.getErrorCode() == 1015) {
            this.separationImpl.callBack.onFail(4006);
        } else if (err.getErrorCode() == 1011) {
            this.separationImpl.callBack.onFail(4010);
        } else if (err.getErrorCode() == 1012) {
            this.separationImpl.callBack.onFail(4011);
        } else if (err.getErrorCode() == 4) {
            this.separationImpl.callBack.onFail(1013);
        } else {
            this.separationImpl.callBack.onFail(4004);
        }
    }

    @Override
    public void onFinish(Object obj) {
        if (this.separationImpl.localInput) {
            String fileKey = (String) obj;
            SeparationBean separationBean = new SeparationBean();
            separationBean.setFileKey(fileKey);
            // For local input one finish event is the whole task, so the count drops here.
            AudioSeparationImpl.runningTaskCount--;
            AudioSeparationCallBack callBack = this.separationImpl.callBack;
            if (callBack != null) {
                callBack.onResult(separationBean);
            }
        } else {
            SeparationBean bean = (SeparationBean) obj;
            String path = bean.getOutAudioPath();

            String outputPath = AudioSeparationImpl.getFileName(this.separationImpl);
            // The name keeps the leading slash: for /cache/a/track.wav it is /track, so the
            // default destination is the separation storage directory plus /track.wav.
            String fileName = path.substring(path.lastIndexOf("/"), path.lastIndexOf("."));
            String dstFilePath = FileUtil.getAudioSeparateStorageDirectory(HAEApplication.getInstance().getAppContext()) + fileName + "." + FileUtil.getFileExtensionName(path);
            // dstFileName is used only when an output directory is set: with file name song and
            // instrument vocals it is song-vocals; without a file name, the example above gives
            // /track-vocals.
            String dstFileName = TextUtils.isEmpty(AudioSeparationImpl.getFileName(this.separationImpl)) ? fileName + "-" + bean.getInstrument() : outputPath + "-" + bean.getInstrument();
            if (!TextUtils.isEmpty(AudioSeparationImpl.getOutputDir(this.separationImpl))) {
                File dstFile = new File(AudioSeparationImpl.getOutputDir(this.separationImpl), dstFileName + "." + FileUtil.getFileExtensionName(path));
                dstFilePath = dstFile.getPath();
            }
            // The copy and the source's removal are skipped when source and destination are the
            // same path.
            if (!path.equals(dstFilePath)) {
                FileUtil.copyFile(path, dstFilePath);
                FileUtil.delete(AudioSeparationImpl.getContext(this.separationImpl), path);
            }
            // The bean reported and kept holds the destination path, not the path from the cloud.
            bean.setOutAudioPath(dstFilePath);

            this.separationImpl.callBack.onResult(bean);
            AudioSeparationImpl.getResultBeans(this.separationImpl).add(bean);
            // onFinish and the count decrement happen once, when the last expected track arrives;
            // earlier tracks only get onResult.
            if (AudioSeparationImpl.getResultBeans(this.separationImpl).size() == AudioSeparationImpl.getSeparationBeans(this.separationImpl).size()) {
                this.separationImpl.callBack.onFinish(AudioSeparationImpl.getResultBeans(this.separationImpl));
                AudioSeparationImpl.runningTaskCount--;
            }
        }
    }

    @Override
    public void onUpdate(Object obj) {
        // Updates are reported only for local input; otherwise they are ignored.
        if (this.separationImpl.localInput) {
            String fileKey = (String) obj;
            SeparationBean separationBean = new SeparationBean();
            separationBean.setFileKey(fileKey);
            // status Integer.MAX_VALUE marks a started task
            separationBean.setStatus(Integer.MAX_VALUE);
            this.separationImpl.callBack.onResult(separationBean);
        }
    }
}
