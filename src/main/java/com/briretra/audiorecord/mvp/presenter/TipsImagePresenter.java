/*
 * Presenter for a tips image screen. It sets up only a RecordModel.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.RecordModel;

public class TipsImagePresenter extends BasePresenter{

    public final RecordModel model = new RecordModel();

    public TipsImagePresenter(Context context){
    }


    }
