package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.RecordModel;

/**
 * Holds the context and a fresh RecordModel, with no request methods.
 */
public final class DiscoverPresenter extends BasePresenter {

    public final Context context;
    public final RecordModel model;

    public DiscoverPresenter(Context $context) {
        context = $context;
        model = new RecordModel();
    }
}
