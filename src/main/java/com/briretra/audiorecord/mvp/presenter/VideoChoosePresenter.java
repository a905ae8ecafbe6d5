/*
 * Presenter for a video choosing screen. It holds only a RecordModel, and the Context passed in is
 * not kept.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.RecordModel;

public class VideoChoosePresenter extends BasePresenter {

    public final RecordModel model = new RecordModel();

    public VideoChoosePresenter(Context context){
    }

}
