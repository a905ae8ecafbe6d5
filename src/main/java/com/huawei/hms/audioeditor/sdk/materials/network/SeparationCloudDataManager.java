/*
 * Runs cloud audio separation for one source file. startSeparationTasks records the audio format
 * and the requested instruments, then asks for upload info. Callback objects built with this
 * instance drive the upload (upLoadTask), task creation, status polling
 * (startQueryInstrumentTaskStatus) and result downloads (downLoadTask). Most request helpers send
 * asynchronously and pass their synchronous error code to dealRequestState, which reports failures
 * to the listener. Public instance fields, which those callbacks can reach, hold the run's state:
 * pending instruments, counters, the active upload and download helpers and the completion flag. A
 * static map keyed by audio path caches each file's instrument list and is persisted through
 * SPStoreUtil under SP_NAME and SP_KEY.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.network.download.DownloadUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.component.store.sp.SPStoreUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.upload.UploadUtil;
import com.huawei.hms.audioeditor.common.utils.SignatureUtils;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioFormat;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.separation.SeparationFailNotifier;
import com.huawei.hms.audioeditor.sdk.separation.SeparationEventInfo;
import com.huawei.hms.audioeditor.sdk.separation.CloudDownloadListener;
import com.huawei.hms.audioeditor.sdk.separation.SplashListener;
import com.huawei.hms.audioeditor.sdk.separation.SeparationAudioListener;
import com.huawei.hms.audioeditor.sdk.separation.SplashHolder;
import com.huawei.hms.audioeditor.sdk.separation.RegistryBase;
import com.huawei.hms.audioeditor.sdk.separation.CloudUploadListener;
import com.huawei.hms.audioeditor.sdk.separation.CloudQueryListener;
import com.huawei.hms.audioeditor.sdk.separation.onPlaybackUpdate;
import com.huawei.hms.audioeditor.sdk.separation.onMarkerClick;
import com.huawei.hms.audioeditor.sdk.separation.InstrumentSeparationTaskCallback;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.CancelSeparationReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioResp;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationAudioTypeReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationCreateInstrumentTaskReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationDeleteTaskReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationInstrumentQueryTaskReq;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentQueryTaskEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.MiscHelpers;

/**
 * Separation cloud data manager
 */
@KeepOriginal
public class SeparationCloudDataManager {
    /**
     * Max retry count
     */
    public static final int MAX_RETRYCOUNT = 100;

    /**
     * upload status
     */
    public static final String UPLOAD_STATUS = "2";

    /**
     * Wait millis
     */
    public static final int WAIT_MILLIS = 3000;

    public static final String VOCALS = "vocals";

    public static final String ACCOMP = "accomp";

    public static final String TAG = "SeparationCloudDataManager";

    /**
     * Static, so every instance shares one map; getSeparationInstruments replaces it with the
     * stored copy whenever one loads, and LinkedHashMap keeps paths in insertion order.
     */
    public static LinkedHashMap<String, List<SeparationBean>> mInstrumentsMap = new LinkedHashMap<>();

    public static final String SP_NAME = "separation";

    public static final String SP_KEY = "instrumentsMap";

    /**
     * Set to false by startSeparationTasks and to true by cancelSeparationTask and timeOut,
     * marking the run as finished for any code that checks it.
     */
    public boolean isComplete = false;
    public boolean isUI = false;

    /**
     * Both retry counters are reset to zero at the start of each run.
     */
    public int retryCount = 0;

    public int runningRetryCount = 0;

    public CloudCallBackListener mListener;

    public SeparationEventInfo separationInfo;

    /**
     * This count and mInstrumentCount both start at the number of requested instruments when a run
     * starts.
     */
    public int downloadCount = 0;

    public DownloadUtil downloadUtil;

    public long mAudioTime = 0;

    public int mInstrumentCount = 0;

    /**
     * A copy of the requested instruments; downLoadTask removes each entry as its download begins,
     * so the list holds only instruments not yet started.
     */
    public List<SeparationBean> mInstruments;

    /**
     * Kept so that cancelSeparationTask can stop an upload in progress.
     */
    public UploadUtil util;

    /**
     * Written by the two-argument cancelSeparationTask; the one-argument form, and therefore
     * timeOut, reuse the last value.
     */
    public String taskId;

    public boolean isAsync = false;

    /**
     * Deal request state
     *
     * @param code     Code
     * @param listener Listener
     */
    public static void dealRequestState(int code, CloudCallBackListener listener) {
        // Zero means the request was sent and its callback object reports the outcome. Code 9 is
        // reported as a missing permission with code 9, and any other nonzero code, such as 5, is
        // reported as "inner failed" with -1. A null listener suppresses the report.
        if (code != 0) {
            switch (code) {
                // 9: the app lacks a required permission
                case 9:
                    if (listener != null) {
                        SeparationFailNotifier.notifyFail("app has no necessary permission", 9, listener);
                    }
                    break;
                default:
                    if (listener != null) {
                        SeparationFailNotifier.notifyFail("inner failed", -1, listener);
                    }
                    break;
            }
        }
    }

    /**
     * Delete instrument task
     *
     * @param req      Req
     * @param listener Lis
     */
    public static void deleteInstrumentTask(SeparationDeleteTaskEvent req, CloudCallBackListener listener) {
        // The callback gets no listener, so only a synchronous send failure reaches the caller.
        SeparationDeleteTaskReq serviceReq = new SeparationDeleteTaskReq(new onMarkerClick());
        int errorCode = serviceReq.columnContentReqAsync(req);
        dealRequestState(errorCode, listener);
    }

    /**
     * Query instrument
     *
     * @param req      Req
     * @param listener Listener
     */
    public static void queryInstrumentTaskStatus(SeparationInstrumentQueryTaskEvent req, CloudCallBackListener listener) {
        // The callback keeps both the listener and the original request.
        SeparationInstrumentQueryTaskReq serviceReq = new SeparationInstrumentQueryTaskReq(
                new onPlaybackUpdate(listener, req));
        int errorCode = serviceReq.columnContentReqAsync(req);
        dealRequestState(errorCode, listener);
    }

    /**
     * query type info
     *
     * @param event    Event
     * @param listener Listener
     */
    public static void queryTypeInfo(SeparationInstrumentTypeEvent event,
                                     CloudCallBackListener listener) {
        SeparationAudioTypeReq serviceReq = new SeparationAudioTypeReq(new SplashHolder(listener));
        int errorCode = serviceReq.columnContentReqAsync(event);
        dealRequestState(errorCode, listener);
    }

    /**
     * query upload info
     *
     * @param event    Event
     * @param listener Listener
     */
    public static void queryUploadInfo(SeparationAudioEvent event, CloudCallBackListener listener) {
        SeparationAudioReq serviceReq = new SeparationAudioReq(new SeparationAudioListener(listener));
        int errorCode = serviceReq.columnContentReqAsync(event);
        dealRequestState(errorCode, listener);
    }

    /**
     * get Separation Instruments By audioPath
     *
     * @param audioPath Audio Path
     * @return SeparationBeanList
     */
    public static List<SeparationBean> getSeparationInstruments(String audioPath) {
        // Stays null if the store has nothing readable, and the in-memory map is then used as it
        // is.
        LinkedHashMap<String, List<SeparationBean>> map = null;
        try {
            map = (LinkedHashMap<String, List<SeparationBean>>) SPStoreUtil
                    .getSerializableObject(AppContext.getContext(), SP_NAME, SP_KEY);
        } catch (IOException e) {
            SmartLog.e(TAG, "getSeparationInstruments IOException error ");
        } catch (ClassNotFoundException e) {
            SmartLog.e(TAG, "getSeparationInstruments ClassNotFoundException error ");
        }
        if (map != null) {
            mInstrumentsMap = map;
        }
        // The returned list is the one held in the map, not a copy; an unknown path gets a new
        // empty list that is not stored.
        if (mInstrumentsMap.containsKey(audioPath)) {
            return mInstrumentsMap.get(audioPath);
        }
        return new ArrayList<>();
    }

    /**
     * upDateDivideInstruments By AudioPath
     *
     * @param audioPath      Audio Path
     * @param instrumentList instrumentList
     */
    public static void updateSeparationInstruments(String audioPath, List<SeparationBean> instrumentList) {
        // Replaces any list already stored for the path, then persists the whole map, so the store
        // mirrors the in-memory cache after the write.
        mInstrumentsMap.put(audioPath, instrumentList);
        SPStoreUtil.put(SP_NAME, SP_KEY, mInstrumentsMap);
    }

    /**
     * Cancel Separation Task
     */
    public void cancelSeparationTask(CloudCallBackListener listener) {
        // Uses the task id stored by an earlier call of the two-argument form; before any such
        // call it is null.
        cancelSeparationTask(taskId, listener);
    }

    /**
     * Cancel Separation Task
     */
    public void cancelSeparationTask(String taskId, CloudCallBackListener listener) {
        // Local transfers are stopped before the cancel request is sent, and the run is marked
        // complete so callbacks still in flight see it as finished.
        this.taskId = taskId;
        if (util != null) {
            util.cancelTask();
        }
        if (downloadUtil != null) {
            // Destruction goes through a static call, so the stored instance only serves as a sign
            // that a download was started.
            DownloadUtil.destroyDownLoadTask();
        }
        isComplete = true;
        CancelSeparationEvent event = new CancelSeparationEvent();
        event.setTaskId(taskId);
        CancelSeparationReq req = new CancelSeparationReq(new RegistryBase(this, listener));
        // Unlike the other senders, the returned code is not passed to dealRequestState, so the
        // result reaches the listener only through the RegistryBase callback.
        req.columnContentReqAsync(event);
    }

    /**
     * The callback receives this instance together with the listener.
     */
    public void createInstrumentDivideTask(CreateInstrumentSeparationTaskEvent req,
            CloudCallBackListener listener) {
        SeparationCreateInstrumentTaskReq serviceReq = new SeparationCreateInstrumentTaskReq(
                new InstrumentSeparationTaskCallback(this, listener));
        int errorCode = serviceReq.columnContentReqAsync(req);
        dealRequestState(errorCode, listener);
    }

    /**
     * downloadResource
     *
     * @param instrument                instrument
     * @param event                     Event
     * @param downloadRawResourceResult downloadRawResourceResult
     */
    public void downloadResource(SeparationBean instrument, MaterialsDownloadResourceEvent event,
            final MaterialsDownloadListener downloadRawResourceResult) {
        SmartLog.d(TAG, "downloadResource" + event);
        // Rejects a missing or malformed URL with code 2002 before any file work; with a null
        // result listener, which is what every call from downLoadTask passes, the rejection is
        // silent.
        if (TextUtils.isEmpty(event.getUrl()) || !verifyUrl(event.getUrl())) {
            SmartLog.e(TAG, "url is illegal.");
            if (downloadRawResourceResult != null) {
                downloadRawResourceResult.onDownloadFailed(new SeparationException("url is illegal",
                        2002));
            }
            return;
        }
        // The file is written to the cache directory under the content id's file name plus ".mp3";
        // CloudDownloadListener receives that location, the result listener and the matched
        // instrument.
        String cachePath = FileUtil.getCacheDir(event.getContext());
        String fileName = FileUtil.getFileName(event.getContentId()) + ".mp3";
        // Storing the helper lets cancelSeparationTask know that a download was started.
        downloadUtil = new DownloadUtil();
        DownloadUtil.download(event.getContext(), event.getUrl(), cachePath,
                fileName, new CloudDownloadListener(this, downloadRawResourceResult, cachePath, fileName, instrument));
    }

    public void setAsync(boolean async) {
        this.isAsync = async;
    }

    /**
     * Set UI
     *
     * @param UI UI
     */
    public void setUI(boolean UI) {
        isUI = UI;
    }

    /**
     * start Query Instrument Task
     */
    public void startQueryInstrumentTaskStatus(String taskId) {
        // The manager itself, wrapped in CloudQueryListener, receives the poll result in place of
        // a caller's listener.
        SeparationInstrumentQueryTaskEvent req = new SeparationInstrumentQueryTaskEvent();
        req.setTaskId(taskId);
        queryInstrumentTaskStatus(req, new CloudQueryListener(this));
    }

    /**
     * start Separation Tasks
     *
     * @param audioPath        Path
     * @param instrumentResult instru
     */
    public void startSeparationTasks(String audioPath, List<SeparationBean> instrumentResult,
            boolean isAsync, CloudCallBackListener listener) {
        // Every field left over from a previous run is reset here, so one instance can be reused
        // for a new run.
        this.isAsync = isAsync;
        retryCount = 0;
        runningRetryCount = 0;
        mListener = listener;
        // Copying keeps the removals made in downLoadTask from changing the caller's list.
        mInstruments = new ArrayList<>();
        mInstruments.addAll(instrumentResult);
        isComplete = false;
        downloadCount = mInstruments.size();
        mInstrumentCount = mInstruments.size();
        HAEAudioFormat haeAudioFormat = HAEAudioExpansion.getInstance().getAudioFormat(audioPath);
        int bitDepth = haeAudioFormat.getBitDepth();
        int channelCount = haeAudioFormat.getChannels();
        int sampleRate = haeAudioFormat.getSampleRate();
        mAudioTime = haeAudioFormat.getDuration();
        separationInfo = new SeparationEventInfo();
        separationInfo.setStartTime(System.currentTimeMillis());
        separationInfo.bitDepth = bitDepth;
        separationInfo.channelCount = channelCount;
        separationInfo.sampleRate = sampleRate;
        separationInfo.audioFormat = FileUtil.getFileExtensionName(audioPath);
        separationInfo.setTimeStamp(System.currentTimeMillis());
        separationInfo.platform = "cloud";
        SeparationAudioEvent req = new SeparationAudioEvent();
        File uploadAudioFile = new File(audioPath);
        // Size, SHA-256 digest, extension and path of the local file describe the upload;
        // upLoadTask later reads the path back from this same event.
        String audioFileSha256 = SignatureUtils.getFileSignature(uploadAudioFile,
                SignatureUtils.TypeEnum.SHA256);
        req.setResourceSize(uploadAudioFile.length());
        req.setSha256(audioFileSha256);
        req.setFileType(FileUtil.getFileExtensionName(audioPath));
        req.setFilePath(audioPath);
        // Integer division by 1000 truncates, so 183500 becomes 183.
        req.setDuration(mAudioTime / 1000);
        // SplashListener holds this manager and the request, so the upload step can reach both.
        queryUploadInfo(req, new SplashListener(this, req, listener));
    }

    /**
     * Time out.
     */
    public final void timeOut() {
        // Sets the flag before cancelling; the cancel uses the stored task id and no cancel
        // listener, and then the run's listener from startSeparationTasks gets "time out" with -1.
        isComplete = true;
        cancelSeparationTask(null);
        if (mListener != null) {
            SeparationFailNotifier.notifyFail("time out", -1, mListener);
        }
    }

    /**
     * Upload the audio file described by the upload info
     *
     * @param req   Upload info
     * @param event Event
     */
    public void upLoadTask(SeparationAudioResp req, SeparationAudioEvent event) {
        // Builds a multipart upload: the form field "fileId" comes from the upload-info response
        // and the single file part "file" is the path from the original request; headers, method
        // and URL also come from the response.
        HashMap<String, String> bodies = new HashMap<>();
        HashMap<String, List<String>> multiContentBody = new HashMap<>();
        ArrayList<String> audioPath = new ArrayList<>();
        audioPath.add(event.getFilePath());
        bodies.put("fileId", req.getFileId());
        multiContentBody.put("file", audioPath);
        util = new UploadUtil(req.getHeaders(), bodies, multiContentBody);
        util.setUploadMethod(req.getMethod());
        // The helper is stored in util before the upload starts, so a cancel during the transfer
        // can stop it.
        util.upload(req.getUrl(), new CloudUploadListener(this, req));
    }

    /**
     * verifyUrl
     *
     * @param url url
     * @return boolean
     */
    public boolean verifyUrl(String url) {
        return MiscHelpers.regexMatches("[a-zA-z]+://[^\\s]*", url);
    }

    /**
     * downLoadTask
     *
     * @param resp resp
     */
    public final void downLoadTask(SeparationQueryTaskResp resp) {
        // A response without results starts no downloads.
        if (resp.getDivideResult() == null) {
            return;
        }
        for (SeparationQueryTaskResp.SeparationResultBean separationData : resp.getDivideResult()) {
            MaterialsDownloadResourceEvent event = new MaterialsDownloadResourceEvent();
            event.setUrl(separationData.getUrl());
            event.setContext(AppContext.getContext());
            event.setContentId(separationData.getFileId());
            event.setInstrument(separationData.getInstrument());
            // A result whose instrument is not pending, either because it was not requested or
            // because its download already began, is skipped, so repeated status responses do not
            // fetch the same instrument twice.
            SeparationBean instrument = isContains(separationData.getInstrument());
            if (instrument == null) {
                continue;
            }
            // Removed before the download starts, so the pending list shrinks as downloads begin,
            // not as they finish.
            removeInstrument(separationData.getInstrument());
            downloadResource(instrument, event, null);
        }
    }

    /**
     * is Contains
     *
     * @param instrument instrument
     * @return SeparationBean
     */
    private SeparationBean isContains(String instrument) {
        if (mInstruments == null) {
            return null;
        }
        // Returns the first requested entry whose name is exactly equal, or null.
        for (SeparationBean mInstrument : mInstruments) {
            if (instrument.equals(mInstrument.getInstrument())) {
                return mInstrument;
            }
        }
        return null;
    }

    /**
     * Removes only the first pending entry whose name exactly matches the given name, and reports
     * whether one was removed.
     */
    private boolean removeInstrument (String instrument) {
        if (mInstruments == null) {
            return false;
        }
        // Removing through the iterator avoids a ConcurrentModificationException during the loop.
        Iterator<SeparationBean> iter = mInstruments.iterator();
        while (iter.hasNext()) {
            SeparationBean mInstrument = iter.next();
            if (instrument.equals(mInstrument.getInstrument())) {
                iter.remove();
                return true;
            }
        }
        return false;
    }
}
