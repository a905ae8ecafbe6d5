/*
 * Runs cloud instrument separation for one instance. setInstruments builds one request bean per
 * instrument. startSeparation or startSeparationToFile then checks the input, network, storage and
 * output location, creates a SeparationCloudDataManager, and passes the beans to it with a
 * SeparationResultListener bound to this instance. The same instance can cancel work, query a
 * task's status, fetch the instrument type list and download a result URL into a directory. State
 * lives in mutable public fields, which the static accessors also expose, and the static
 * runningTaskCount limits how many runs may start across all instances to maxTaskCount. Failures
 * reach the caller's callback as integer codes.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.separation.AudioDivideDownloadListener;
import com.huawei.hms.audioeditor.sdk.separation.InstrumentTypeCallBack;
import com.huawei.hms.audioeditor.sdk.separation.SeparationErrorListener;
import com.huawei.hms.audioeditor.sdk.separation.SeparationResultListener;
import com.huawei.hms.audioeditor.sdk.separation.SeparationTaskListener;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudCallBack;
import com.huawei.hms.audioeditor.sdk.materials.network.SeparationCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentQueryTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.LogBuilder;

public class AudioSeparationImpl {
    /**
     * Shared by every instance: runSeparationTask raises it and checkInputs compares it with
     * maxTaskCount before each start.
     */
    public static int runningTaskCount = 0;

    public static int maxTaskCount = 10;

    /**
     * Appended to fileName when the output target is built, so the name "song" gives "song.mp3".
     */
    public static String audioSuffix = ".mp3";

    public Context context;

    /**
     * One bean per requested instrument, built by setInstruments and handed to
     * startSeparationTasks.
     */
    public List<SeparationBean> instrumentBeans;

    public List<SeparationBean> resultBeans;

    public SeparationCloudDataManager dataManager;

    /**
     * Both cancel methods set this; startSeparationToFile resets it to false before a new run.
     */
    public boolean cancelled = false;

    public AudioSeparationCallBack callBack;

    public String outputDir;

    public String fileName;

    /**
     * Set to true by startSeparation and false by startSeparationToFile, and passed unchanged to
     * startSeparationTasks.
     */
    public boolean localInput = false;

    /**
     * Raw list from setInstruments; checkInputs rejects it if it is null, empty, or holds a null
     * or empty-string entry.
     */
    public List<String> checkInstrumentSeparation;

    /**
     * The beans and the result list are rebuilt only for a non-empty list. With null or empty
     * input the earlier beans remain, but this field becomes null or empty, so checkInputs then
     * fails with 2008. Duplicate names produce duplicate beans.
     */
    public void setInstruments(List<String> instruments) {
        checkInstrumentSeparation = instruments;
        if (instruments != null && !instruments.isEmpty()) {
            instrumentBeans = new ArrayList<>();
            resultBeans = new ArrayList<>();
            for (String instrument : instruments) {
                SeparationBean separationBean = new SeparationBean();
                separationBean.setInstrument(instrument);
                instrumentBeans.add(separationBean);
            }
        }
    }

    /**
     * get instruments network request
     *
     * @param callBack callBack
     */
    @KeepOriginal
    public void getInstruments(SeparationCloudCallBack callBack) {
        context = HAEApplication.getInstance().getAppContext();
        // Without a network it reports onError(2009) and sends no request.
        if (!com.huawei.hms.framework.common.NetworkUtil.isNetworkAvailable(context)) {
            if (callBack != null) {
                callBack.onError(2009);
            }
            return;
        }
        // The request carries only a type string; the InstrumentTypeCallBack gets both this
        // instance and the caller's callback.
        SeparationInstrumentTypeEvent event = new SeparationInstrumentTypeEvent();
        event.setType("seperation");
        // get typeID
        SeparationCloudDataManager.queryTypeInfo(event, new InstrumentTypeCallBack(this, callBack));
    }

    public void startSeparation(String inAudioPath, AudioSeparationCallBack callBack) {
        this.context = HAEApplication.getInstance().getAppContext();
        this.callBack = callBack;
        localInput = true;
        // Check input info
        if (checkInputs(inAudioPath, callBack)) {
            return;
        }
        // Each run gets a new data manager with UI mode off, replacing any earlier one, so later
        // cancel calls go to this run's manager.
        dataManager = new SeparationCloudDataManager();
        dataManager.setUI(false);
        runSeparationTask(inAudioPath);
    }

    public void startSeparationToFile(String inAudioPath, String outAudioDir, String fileName,
        AudioSeparationCallBack callBack) {
        this.context = HAEApplication.getInstance().getAppContext();
        this.callBack = callBack;
        localInput = false;
        cancelled = false;
        // Check input info
        if (checkInputs(inAudioPath, callBack)) {
            return;
        }
        // Check the file name
        if (fileName != null) {
            fileName = fileName.trim();
        }
        // After trimming, a null or empty name skips validation and leaves this.fileName as it
        // was; only a name that passes isFileNameAvable is stored.
        if (!TextUtils.isEmpty(fileName)) {
            if (!FileUtil.isFileNameAvable(fileName)) {
                if (callBack != null) {
                    callBack.onFail(3007);
                }
                return;
            }
            this.fileName = fileName;
        }
        // Check the output path.
        boolean checkPathResult = checkPathValid(outAudioDir, callBack);
        if (checkPathResult) {
            return;
        }
        dataManager = new SeparationCloudDataManager();
        dataManager.setUI(false);
        runSeparationTask(inAudioPath);
    }

    /**
     * Returns true when the run must stop, after reporting the first check that fails. The checks
     * run in this order: task limit (4006), instrument list (2008), network (2009), storage
     * permission (2002), empty path, or a missing, non-file or zero-length file (2003), and
     * decodable audio (4003). The instrument-list failure goes to the callBack field, which both
     * callers set to the same object beforehand.
     */
    public final boolean checkInputs(String inAudioPath, AudioSeparationCallBack callBack) {
        if (runningTaskCount >= maxTaskCount) {
            if (callBack != null) {
                callBack.onFail(4006);
            }
            SmartLog.e("HAEAudioDivideFile", "task Limit!, please wait");
            return true;
        }
        if (checkInstrumentSeparation == null
            || checkInstrumentSeparation.isEmpty()
            || checkInstrumentSeparation.contains(null)
            || checkInstrumentSeparation.contains("")) {
            if (this.callBack != null) {
                this.callBack.onFail(2008);
            }
            return true;
        }
        if (!com.huawei.hms.framework.common.NetworkUtil.isNetworkAvailable(context)) {
            if (callBack != null) {
                callBack.onFail(2009);
            }
            return true;
        }
        if (!FileUtil.checkStoragePermission(context, inAudioPath)) {
            SmartLog.e("HAEAudioDivideFile", "no StoragePermission!");
            if (callBack != null) {
                callBack.onFail(2002);
            }
            return true;
        }
        if (TextUtils.isEmpty(inAudioPath)) {
            SmartLog.e("HAEAudioDivideFile", "inAudioPath mustn't be null!");
            if (callBack != null) {
                callBack.onFail(2003);
            }
            return true;
        }
        File audioFile = new File(inAudioPath);
        if (!audioFile.exists() || !audioFile.isFile() || audioFile.length() <= 0) {
            if (callBack != null) {
                callBack.onFail(2003);
            }
            return true;
        }
        // The audio info is read only after the file is known to exist and be non-empty.
        if (!HmcAudioEncoder.getAudioInfo(inAudioPath).isValidAudio()) {
            if (callBack != null) {
                callBack.onFail(4003);
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same convention as checkInputs: true means stop. The output directory is
     * resolved first, and a missing one is created with mkdirs. An existing fileName.mp3 is
     * rejected with 1006. Writability is then probed with a file name prefixed by the current
     * milliseconds. An empty outAudioDir stores the default directory but still reports 1005 and
     * stops.
     */
    private boolean checkPathValid(String outAudioDir,AudioSeparationCallBack callBack) {
        boolean checkPath = true;
        // step1:Check the output directory
        if (TextUtils.isEmpty(outAudioDir)) {
            this.outputDir = FileUtil.getAudioSeparateStorageDirectory(context);
            checkPath = false;
            if (callBack != null) {
                callBack.onFail(1005);
            }
        } else {
            File outputDirFile = new File(outAudioDir);
            if (!outputDirFile.exists()) {
                // When mkdirs fails, checkPath is false, and that leads to 8006 below.
                checkPath = outputDirFile.mkdirs();
            } else {
                checkPath = outputDirFile.isDirectory();
            }
            if (checkPath) {
                outputDir = outAudioDir;
            } else {
                if (callBack != null) {
                    callBack.onFail(8006);
                }
            }
        }
        if (!checkPath) {
            return true;
        }
        // step2:Check the output name
        File outputFile = new File(outputDir, fileName + audioSuffix);
        if (outputFile.exists()) {
            if (callBack != null) {
                callBack.onFail(1006);
            }
            return true;
        }
        // step3 Check folder permissions
        if (!FileUtil.checkFileWritePermission(outputDir, System.currentTimeMillis() + fileName + audioSuffix)) {
            SmartLog.e("HAEAudioDivideFile", "no StoragePermission!");
            if (callBack != null) {
                callBack.onFail(2002);
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless setInstruments received a non-empty list. The shared counter is raised
     * before the request is handed off.
     */
    public final void runSeparationTask(String inAudioPath) {
        if (instrumentBeans == null || instrumentBeans.isEmpty()) {
            return;
        }
        runningTaskCount++;
        dataManager.startSeparationTasks(inAudioPath, instrumentBeans, localInput,
            new SeparationResultListener(this));
    }

    /**
     * Marks this instance cancelled and asks the current manager, if there is one, to cancel with
     * an error listener bound to this instance. It then calls onCancel right after issuing that
     * request.
     */
    public void cancelSeparation() {
        cancelled = true;
        if (dataManager != null) {
            dataManager.cancelSeparationTask(new SeparationErrorListener(this));
        }
        if (callBack != null) {
            callBack.onCancel();
        }
    }

    /**
     * Also works on an instance that never started a run: a manager is created if missing, so the
     * task id alone is enough.
     */
    public void cancelTask(String taskId, AudioSeparationTaskCallBack<Integer> callBack) {
        cancelled = true;
        if (dataManager == null) {
            SmartLog.e("HAEAudioDivideFile", "cancel dataManager is null");
            dataManager = new SeparationCloudDataManager();
            dataManager.setUI(false);
        }
        dataManager.cancelSeparationTask(taskId, new SeparationTaskListener(this, callBack, taskId));
    }

    /**
     * query separation task status
     *
     * @param taskId taskId
     * @param callBack callBack
     */
    public void queryTaskStatus(String taskId, CloudCallBackListener callBack) {
        // Uses no instance state; the status result goes straight to the caller's listener.
        SeparationInstrumentQueryTaskEvent event = new SeparationInstrumentQueryTaskEvent();
        event.setTaskId(taskId);
        // query task status
        SeparationCloudDataManager.queryInstrumentTaskStatus(event, callBack);
    }

    public void downloadAudio(String audioUrl, String downloadDir, String fileName,
        MaterialsDownloadCallBack callBack) {
        // The URL must be non-empty, well formed and contain '?', because the extension is read
        // from the part before the last '?'.
        if (TextUtils.isEmpty(audioUrl) || !NetworkUtil.isURL(audioUrl) || !audioUrl.contains("?")) {
            if (callBack != null) {
                callBack.onDownloadFailed(8009);
            }
            return;
        }

        // check path
        String suffix = null;
        // suffix stays null on every failure path below, and each path has already reported its
        // code; a non-null suffix means all the path and name checks passed.
        if (TextUtils.isEmpty(downloadDir)) {
            if (callBack != null) {
                callBack.onDownloadFailed(8006);
            }
        } else {
            File outputDirFile = new File(downloadDir);
            if (!outputDirFile.isDirectory()) {
                if (callBack != null) {
                    callBack.onDownloadFailed(8006);
                }
            } else if (TextUtils.isEmpty(fileName)) {
                if (callBack != null) {
                    callBack.onDownloadFailed(8007);
                }
            } else {
                // check file
                String temp = audioUrl.substring(0, audioUrl.lastIndexOf("?"));
                // The extension runs from the last '.' before the last '?'. For
                // .../track.wav?sig=1 it is ".wav", 4 characters, which is accepted;
                // .../track.flac?sig=1 gives ".flac", 5 characters, which fails with 8009.
                suffix = temp.substring(temp.lastIndexOf("."));
                if (TextUtils.isEmpty(suffix) || suffix.length() != 4) {
                    if (callBack != null) {
                        callBack.onDownloadFailed(8009);
                    }
                    suffix = null;
                } else {
                    // The target is fileName plus the extension, and if it already exists the
                    // download fails with 1006.
                    File download = new File(downloadDir, LogBuilder.concat2(fileName, suffix));
                    if (download.exists()) {
                        if (callBack != null) {
                            callBack.onDownloadFailed(1006);
                        }
                        suffix = null;
                    }
                }
            }
        }

        if (suffix == null) {
            return;
        }

        // check permission
        if (!FileUtil.checkFileWritePermission(downloadDir, System.currentTimeMillis() + fileName + suffix)) {
            SmartLog.e("HAEAudioDivideFile", "no StoragePermission!");
            if (callBack != null) {
                callBack.onDownloadFailed(2002);
            }
            return;
        }

        // The file id is the full name with its extension and the content id is the bare name; the
        // SeparationBean passed along is new and empty.
        MaterialsDownloadResourceEvent resourceEvent = new MaterialsDownloadResourceEvent();
        resourceEvent.setContext(HAEApplication.getInstance().getAppContext());
        resourceEvent.setUrl(audioUrl);
        resourceEvent.setFileId(fileName + suffix);
        resourceEvent.setContentId(fileName);
        resourceEvent.setDownloadDir(downloadDir);
        SeparationBean separationBean = new SeparationBean();
        if (dataManager == null) {
            SmartLog.e("HAEAudioDivideFile", "startDownloadTask dataManager is null");
            dataManager = new SeparationCloudDataManager();
            dataManager.setUI(false);
        }
        // Async mode is switched on for whichever manager exists, including one already used by a
        // separation run.
        dataManager.setAsync(true);
        dataManager.downloadResource(separationBean, resourceEvent,
            new AudioDivideDownloadListener(this, callBack, downloadDir, fileName, suffix));
    }

    /**
     * Maps error code 1001 to 4005 and every other code to 4004; callBack must not be null here.
     */
    public final void handleError(SeparationException errorCode, SeparationCloudCallBack callBack) {
        if (errorCode.getErrorCode() == 1001) {
            callBack.onError(4005);
        } else {
            callBack.onError(4004);
        }
    }

    /**
     * These static accessors return the instance's live fields, not copies, and the list accessors
     * use raw List types.
     */
    public static Context getContext(AudioSeparationImpl audioSeparationImpl) {
        return audioSeparationImpl.context;
    }

    public static List getResultBeans(AudioSeparationImpl audioSeparationImpl) {
        return audioSeparationImpl.resultBeans;
    }

    public static List getSeparationBeans(AudioSeparationImpl audioSeparationImpl) {
        return audioSeparationImpl.instrumentBeans;
    }

    public static String getOutputDir(AudioSeparationImpl audioSeparationImpl) {
        return audioSeparationImpl.outputDir;
    }

    public static String getFileName(AudioSeparationImpl audioSeparationImpl) {
        return audioSeparationImpl.fileName;
    }

    public static void handleError(AudioSeparationImpl audioSeparationImpl, SeparationException errorCode,
        SeparationCloudCallBack callBack) {
        audioSeparationImpl.handleError(errorCode, callBack);
    }
}
