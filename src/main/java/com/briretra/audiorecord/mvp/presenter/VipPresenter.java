/*
 * queryUserInfo sends the caller's map through RecordModel to the first Retrofit service, and an
 * ActionDispatcher2 built with this presenter and 22 takes the result. No loading dialog is shown,
 * and the call is skipped when no view is attached.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import java.util.HashMap;

import unnamed.ActionDispatcher2;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MvpView;
import unnamed.RecordModel;
import unnamed.RetrofitProvider;

public class VipPresenter extends BasePresenter {
    public final Context context;
    public final RecordModel model;

    public VipPresenter(Context context) {
        this.context   = context;
        model = new RecordModel();
    }


    public final void queryUserInfo(HashMap map) {

        if (getView() == null)return;
        LifecycleTransformer l = ((MvpView) getView()).bindLifecycle();
        ActionDispatcher2 recoverCallback = new ActionDispatcher2(this,22);
        model.subscribeNoDialog(context,RetrofitProvider.getServiceA().queryUserInfo(map),recoverCallback, l);

    }
}
