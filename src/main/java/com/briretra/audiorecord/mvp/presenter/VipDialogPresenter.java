/*
 * queryPraiseInfo needs an attached view. It shows a loading dialog with an empty title, then
 * sends the map through RecordModel to a MultiRoleCallback built with this presenter and 20, tied
 * to the view's lifecycle.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import java.util.HashMap;

import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MultiRoleCallback;
import unnamed.RecordModel;
import unnamed.VipDialogView;
import unnamed.RetrofitProvider;

public class VipDialogPresenter extends BasePresenter{
 public final RecordModel model;
 public final Context context;

 public VipDialogPresenter(Context context){
  this.context   = context;
  model = new RecordModel();
 }


    public final void queryPraiseInfo(HashMap map) {
        // Without a view, nothing is shown or requested.
        if (getView() == null)return;
        ((VipDialogView) getView()).showLoadingDialog("");
        LifecycleTransformer cycleProvider = ((VipDialogView) getView()).bindLifecycle();
        MultiRoleCallback buyVipCallback = new MultiRoleCallback(VipDialogPresenter.this, 20);
        model.subscribeNoDialog(context,RetrofitProvider.getServiceA().queryPraiseInfo(map),buyVipCallback, cycleProvider);
   }
 }
