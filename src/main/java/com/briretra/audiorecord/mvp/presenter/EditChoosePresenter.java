/*
 * Typed to an EditChooseView, it stores only the context and a RecordModel made when the field
 * initialises. It adds no methods.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import unnamed.EditChooseView;
import unnamed.RecordModel;

public class EditChoosePresenter extends BasePresenter<EditChooseView> {
    public final Context context;
    public final RecordModel model = new RecordModel();
    public EditChoosePresenter(Context context) {
        this.context = context;
    }
}
