package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.RecordModel;

/**
 * Presenter that only holds the context and a model and has no request methods.
 */
public class WelcomePresenter extends BasePresenter {
    public final RecordModel model = new RecordModel();
    public final Context context;


    public WelcomePresenter(Context context) {
        this.context = context;

    }

}
