/*
 * Sends a login request. Without an attached view it does nothing. Otherwise the map goes to the
 * login call of RetrofitProvider.getServiceA(), subscribed through the shared RecordModel's
 * subscribeNoDialog and bound to the view's lifecycle. The User response goes to LoginCallback.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.user.User;

import java.util.HashMap;

import unnamed.BaseObservable;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.LoginCallback;
import unnamed.LoginView;
import unnamed.RecordModel;
import unnamed.RetrofitProvider;

public class LoginPresenter extends BasePresenter {
    public final Context context;
    public final RecordModel model = new RecordModel();

    public LoginPresenter(Context context) {

        this.context = context;
    }

    public final void login(HashMap map){
        if(getView() == null) return;
        // The cast requires the attached view to implement LoginView.
        LifecycleTransformer lifecycle = ((LoginView) getView()).bindLifecycle();
        LoginCallback callback = new LoginCallback(this);
        BaseObservable<BaseResponse<User>> observable = RetrofitProvider.getServiceA().login(map);
        model.subscribeNoDialog(context, observable, callback, lifecycle);
    }
}
