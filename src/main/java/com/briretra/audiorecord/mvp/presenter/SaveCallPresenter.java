/*
 * Declares no fields or methods, and the constructor stores nothing.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.RecordModel;

public class SaveCallPresenter extends BasePresenter {

    public SaveCallPresenter(Context context) {
        new RecordModel();
    }
}
