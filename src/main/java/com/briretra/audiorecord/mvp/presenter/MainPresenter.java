/*
 * Holds the context and a RecordModel and offers one request, checkVersion. It posts the map to
 * the version-check endpoint of RetrofitProvider.getServiceA() through the model's
 * subscribeNoDialog, tied to the attached view's lifecycle.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.Version;

import java.util.HashMap;
import java.util.List;

import unnamed.BaseObservable;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.PromotionView;
import unnamed.RecordModel;
import unnamed.RetrofitProvider;
import unnamed.CallbackDispatcher4;

public class MainPresenter extends BasePresenter {
    public final Context context;
    public final RecordModel model = new RecordModel();

    public MainPresenter(Context context) {

        this.context = context;
    }


    /**
     * Does nothing without an attached PromotionView. The server answers with a list of Version
     * entries, handled by CallbackDispatcher4's presenter mode (the view's onUpdateSuccess).
     */
    public final void checkVersion(HashMap map) {
        if(getView() == null) return;
        // The cast requires the attached view to implement PromotionView. The RxLifecycle
        // transformer ends the subscription at the view's lifecycle event, so a response arriving
        // later is not delivered.
        LifecycleTransformer lifecycle = ((PromotionView) getView()).bindLifecycle();
        CallbackDispatcher4 callback = new CallbackDispatcher4(this, 0);
        BaseObservable<BaseResponse<List<Version>>> observable = RetrofitProvider.getServiceA().checkVersion(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);
    }
}
