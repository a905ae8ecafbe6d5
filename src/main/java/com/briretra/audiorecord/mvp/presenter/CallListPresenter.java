/*
 * Sends call-record requests to the server and starts local export work. Each network method takes
 * a request from RetrofitProvider.getServiceA() and binds it to the attached ServerListView's
 * lifecycle. It then hands the request to the shared RecordModel's subscribeNoDialog, with a
 * callback that reports back to this presenter. Exporting to the public music folder uses
 * ConvertTask in mode 3 instead of the network.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.DownState;
import com.briretra.audiorecord.bean.call.CallRecordData;
import com.briretra.audiorecord.bean.pay.Currency;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;
import java.util.HashMap;

import unnamed.AudioTaskHolder;
import unnamed.BaseObservable;
import unnamed.CallListCallback;
import unnamed.CallbackDispatcher2;
import unnamed.CallbackHandler;
import unnamed.ConvertTask;
import unnamed.ExportCompleteCallback;
import unnamed.AudioPathUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.RecordModel;
import unnamed.RecoverCallback;
import unnamed.RetrofitProvider;
import unnamed.ServerListView;

public class CallListPresenter extends BasePresenter {
    public final Context context;
    public final RecordModel model = new RecordModel();

    public CallListPresenter(Context context) {
        this.context = context;
    }

    /**
     * No getView() null check guards this call, so a ServerListView must be attached or the cast
     * dereferences null. AudioTaskHolder receives this presenter, mode 5, the audio and false.
     */
    public final void skipCall(HashMap map, AudioBean audio) {
        LifecycleTransformer lifecycle = ((ServerListView) getView()).bindLifecycle();
        AudioTaskHolder holder = new AudioTaskHolder(this, 5,audio,false);
        BaseObservable<BaseResponse<Currency>> observable = RetrofitProvider.getServiceA().skipCall(map);
        model.subscribeNoDialog(context, observable, holder, lifecycle);
    }

    /**
     * Returns silently when no view is attached; RecoverCallback receives the DownState response.
     */
    public final void getAudioDownStateFromServerNoUI(HashMap map) {
        if(getView() == null) return;
        LifecycleTransformer lifecycle = ((ServerListView) getView()).bindLifecycle();
        RecoverCallback callback = new RecoverCallback(this);
        BaseObservable<BaseResponse<DownState>> observable = RetrofitProvider.getServiceA().getAudioDownState(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);
    }

    public final void saveAudioToPublicFolder(Activity activity, AudioBean audioBean) {
        ExportCompleteCallback callback = new ExportCompleteCallback(this);
        // Only below Android 10 (Q) is MUSIC_EXPORT_DIR created here when missing. From Q onward
        // no folder is made, and the second log line carries the mkdirs result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
            if (!file.exists()) {
                LogUtil.e("\u4e0d\u5b58\u5728\uff0c\u521b\u5efa");
                LogUtil.e("\u662f\u5426\u521b\u5efa\u5b8c\u6210==" + file.mkdirs());
            }
        }
        // ConvertTask mode 3 with ExportCompleteCallback runs after the directory step on every
        // Android version.
        new ConvertTask(3, callback, activity, audioBean).execute();
    }

    public final void deleteCallRecord(HashMap map){
        if(getView() == null) return;
        // The view check above makes this cast safe to reach; CallListCallback receives the plain
        // BaseResponse of the delete.
        LifecycleTransformer lifecycle = ((ServerListView) getView()).bindLifecycle();
        CallListCallback callback = new CallListCallback(this);
        BaseObservable<BaseResponse> observable = RetrofitProvider.getServiceA().deleteCallRecord(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);
    }

    /**
     * Like skipCall, this has no null check, so it needs an attached view. CallbackDispatcher2
     * with tag 9 receives the CallRecordData response.
     */
    public final void loadCallRecords(HashMap map){
        LifecycleTransformer lifecycle = ((ServerListView) getView()).bindLifecycle();
        CallbackDispatcher2 callback = new CallbackDispatcher2(this,9);
        BaseObservable<BaseResponse<CallRecordData>> observable = RetrofitProvider.getServiceA().getCallRecords(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);
    }
    /**
     * Same pattern with CallbackHandler tag 10 for the Currency total, and it also needs an
     * attached view.
     */
    public final void getTotalCoinFromServer(HashMap map) {
        LifecycleTransformer lifecycle = ((ServerListView) getView()).bindLifecycle();
        CallbackHandler callback = new CallbackHandler(this,10);
        BaseObservable<BaseResponse<Currency>> observable = RetrofitProvider.getServiceA().getTotalCoin(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);
    }
}
