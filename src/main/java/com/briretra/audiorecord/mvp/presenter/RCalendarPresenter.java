/*
 * Keeps only a RecordModel, and the constructor does not store its context argument.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.RecordModel;

public class RCalendarPresenter extends BasePresenter {
    public final RecordModel model = new RecordModel();

    public RCalendarPresenter(Context context) {
    }
}
