/*
 * Presenter for a server list screen. The two queries send a parameter map built by the caller
 * through RecordModel to the first Retrofit service. Each one runs only while a view is attached,
 * and each is tied to that view's lifecycle, with a RecoverCallback for this presenter taking the
 * result. downloadAudio hands an AudioBean to a ConvertTask, together with a completion listener
 * built on this presenter.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;
import java.util.HashMap;

import unnamed.ConvertTask;
import unnamed.AudioPathUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.RecordModel;
import unnamed.RecoverCallback;
import unnamed.RetrofitProvider;
import unnamed.ServerListCompleteListener;
import unnamed.ServerListView;

public class ServerListPresenter extends BasePresenter {
 public final RecordModel model = new RecordModel();
 public final Context context;

 public ServerListPresenter(Context context){
  this.context = context;
 }

    /**
     * 请求云端数据
     */
    public final void queryServers(HashMap map){
                // With no view attached the query is skipped, because the lifecycle transformer
                // comes from the view.
                if (getView() == null)return;
                LifecycleTransformer l = ((ServerListView) getView()).bindLifecycle();
                RecoverCallback recoverCallback = new RecoverCallback(this);
                model.subscribeNoDialog(context,RetrofitProvider.getServiceA().queryServer(map),recoverCallback, l);
    }
    /**
     * 请求查询状态
     */
    public final void queryDownState(HashMap map){
        if (getView() == null)return;
        LifecycleTransformer l = ((ServerListView) getView()).bindLifecycle();
        RecoverCallback downStateCallback = new RecoverCallback(this);
        model.subscribeNoDialog(context,RetrofitProvider.getServiceA().queryDownState(map),downStateCallback, l);
    }
    public final void downloadAudio(Activity activity, AudioBean audioBean){

        ServerListCompleteListener serverListCompleteListener = new ServerListCompleteListener(this);
        // 低于 Android 10 时先确保保存目录存在
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dir = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
            if (!dir.exists()) {
                LogUtil.e("不存在，创建");
                // mkdirs runs inside the log call, so the value logged is whether the directories
                // were created.
                LogUtil.e("是否创建完成==" + dir.mkdirs());
            }
        }
        // The task starts only after the directory step on versions below Android 10.
        ConvertTask convertTask = new ConvertTask(12,serverListCompleteListener, activity,audioBean);
        convertTask.execute();
    }

}
