/*
 * Holds a context and a RecordModel created in the constructor, and adds no methods to
 * BasePresenter.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.RecordModel;

public class CallPresenter extends BasePresenter {
    public final Context context;
    public final RecordModel model;

    public CallPresenter(Context context) {

        this.context = context;
        model = new RecordModel();
    }


}
