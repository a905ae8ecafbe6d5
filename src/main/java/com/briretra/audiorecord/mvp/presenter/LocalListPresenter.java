/*
 * Drives a LocalListView by mixing server calls with background file work. Each network method
 * returns early without a view. It then subscribes a RetrofitProvider request through the shared
 * RecordModel, bound to the view's lifecycle, with a callback that holds this presenter and the
 * map or audio. The file methods create the export folder before Android 10 and start ConvertTask
 * in mode 6 or 7, or scan that folder with LocalListScanTask.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.bean.token.UploadData;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.PcmSampleConverter;
import unnamed.AudioDownloadCallback;
import unnamed.AudioTokenCallback;
import unnamed.BaseObservable;
import com.briretra.audiorecord.base.BasePresenter;
import unnamed.ConvertTask;
import unnamed.LocalListScanTask;
import unnamed.AudioPathUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.LocalListLoadCallback;
import unnamed.LocalListView;
import unnamed.LocalSyncCallback;
import unnamed.RecordModel;
import unnamed.RetrofitProvider;
import unnamed.LocalUploadCallback;

public class LocalListPresenter extends BasePresenter<LocalListView> {

    public final Context context;
    public final RecordModel model;

    public LocalListPresenter(Context context) {

        this.context= context;
        model = new RecordModel();
    }

    public final void getLocalFromServerNoUI(HashMap map) {
        if(getView() == null) return;
        // The generic parameter types getView() as LocalListView, so no cast is needed here,
        // unlike the untyped presenters.
        LifecycleTransformer lifecycle = getView().bindLifecycle();
        // LocalSyncCallback keeps the request map as well as receiving the response.
        LocalSyncCallback callback = new LocalSyncCallback(this,map);
        BaseObservable<BaseResponse> observable = RetrofitProvider.getServiceA().getLocalList(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);

    }

    public final void convertList(FragmentActivity activity, List list) {
        LocalListLoadCallback callback = new LocalListLoadCallback(this);
        // Only below Android 10 (Q) is MUSIC_EXPORT_DIR created here when missing; the second log
        // line carries the mkdirs result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
            if (!file.exists()) {
                LogUtil.e("\u4e0d\u5b58\u5728\uff0c\u521b\u5efa");
                LogUtil.e("\u662f\u5426\u521b\u5efa\u5b8c\u6210==" + file.mkdirs());
            }
        }
        // The argument order differs from the single-audio form: the callback comes first and mode
        // 6 comes last.
        new ConvertTask(callback, list, activity, 6).execute();
    }

    public final void saveAudioToPublicFolder(Activity activity, AudioBean audioBean) {
        AudioDownloadCallback callback = new AudioDownloadCallback(this);
        // Same directory step as convertList, followed by ConvertTask mode 7 with
        // AudioDownloadCallback for one AudioBean.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
            if (!file.exists()) {
                LogUtil.e("\u4e0d\u5b58\u5728\uff0c\u521b\u5efa");
                LogUtil.e("\u662f\u5426\u521b\u5efa\u5b8c\u6210==" + file.mkdirs());
            }
        }
        new ConvertTask(7, callback, activity, audioBean).execute();

    }


    public final void getSellIdFromServerNoUI(HashMap map,AudioBean audio) {
        if(getView() == null) return;
        LifecycleTransformer lifecycle = getView().bindLifecycle();
        // AudioTokenCallback gets the AudioBean alongside the AudioToken response.
        AudioTokenCallback callback = new AudioTokenCallback(this,audio);
        BaseObservable<BaseResponse<AudioToken>> observable = RetrofitProvider.getServiceA().getSellId(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);
    }

    public final void loadLocalAudios() {
        File dir = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
        PcmSampleConverter converter = new PcmSampleConverter();
        // executeOnExecutor with THREAD_POOL_EXECUTOR keeps the scan from waiting behind tasks
        // queued on AsyncTask's default serial executor. No callback is passed; the task gets the
        // RecordModel, the export folder, true and a new PcmSampleConverter.
        new LocalListScanTask(model, dir, true, converter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void uploadAudioWithTag(HashMap map,AudioBean audio) {
        // No upload is made when no view is attached. The audio is passed to LocalUploadCallback
        // together with the response.
        if(getView() == null) return;
        LifecycleTransformer lifecycle = getView().bindLifecycle();
        LocalUploadCallback callback = new LocalUploadCallback(this,audio);
        BaseObservable<BaseResponse<UploadData>> observable = RetrofitProvider.getServiceA().uploadAudioWithTag(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);

    }
}
