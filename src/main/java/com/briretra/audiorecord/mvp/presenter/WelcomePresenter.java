package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import java.util.HashMap;

import unnamed.ActionDispatcher2;
import unnamed.MultiRoleCallback;
import unnamed.RecordModel;
import unnamed.RetrofitProvider;

/**
 * The start screen's requests: the app config (ActionDispatcher2 hands it to the welcome screen,
 * which then loads the splash ad or goes on) and the signed-in user's info (MultiRoleCallback
 * saves it). Both are dropped when no view is attached.
 */
public class WelcomePresenter extends BasePresenter {
    public final RecordModel model = new RecordModel();
    public final Context context;


    public WelcomePresenter(Context context) {
        this.context = context;

    }

    public final void getAppInfo(HashMap map) {
        if (getView() == null) return;
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().getAppInfo(map), new ActionDispatcher2(this, 23), getView().bindLifecycle());
    }

    public final void queryUserInfo(HashMap map) {
        if (getView() == null) return;
        model.subscribeNoDialog(context, RetrofitProvider.getServiceA().queryUserInfo(map), new MultiRoleCallback(this, 23), getView().bindLifecycle());
    }
}
